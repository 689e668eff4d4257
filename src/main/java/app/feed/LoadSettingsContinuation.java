package app.feed;

public final class LoadSettingsContinuation extends x9.c_2 {
    public Object result;

    public int label;
    public final BaseViewModel owner;

    public LoadSettingsContinuation(BaseViewModel owner, x9.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Stores the resumed value and sets label's sign bit, then re-enters loadSettings with
        // this object.
        return BaseViewModel.Companion.loadSettings(this.owner, this);
    }
}
