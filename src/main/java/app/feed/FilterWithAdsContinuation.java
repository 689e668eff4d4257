package app.feed;

public final class FilterWithAdsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public int label;
    public final ReaderViewModel owner;

    public FilterWithAdsContinuation(ReaderViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Stores the resumed value and sets label's sign bit before re-entering filterWithAds with
        // this object.
        return ReaderViewModel.filterWithAds(this.owner, this);
    }
}
