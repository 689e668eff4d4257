package app.feed;

import app.data.model.ListDataResp;

public final class ListResponseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ListDataResp response;

    public Object result;

    public int label;

    public final ComicListViewModel owner;

    public ListResponseContinuation(ComicListViewModel owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Keeps the resumed value and sets label's sign bit, then re-enters handleListResponse
        // with a null argument and this object.
        return ComicListViewModel.handleListResponse(this.owner, null, this);
    }
}
