package app.feed;

public final class LoadUserIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public int label;
    public final BaseViewModel owner;

    public LoadUserIdContinuation(BaseViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Keeps the resumed value and sets label's sign bit before re-entering loadUserId with
        // this object.
        return BaseViewModel.loadUserId(this.owner, this);
    }
}
