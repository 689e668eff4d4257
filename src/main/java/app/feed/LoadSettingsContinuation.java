package app.feed;

public final class LoadSettingsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public int label;
    public final BaseViewModel owner;

    public LoadSettingsContinuation(BaseViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Stores the resumed value and sets label's sign bit, then re-enters loadSettings with
        // this object.
        return BaseViewModel.loadSettings(this.owner, this);
    }
}
