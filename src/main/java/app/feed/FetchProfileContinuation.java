/*
 * On resume, saves the value in result, sets label's sign bit, and re-enters
 * BaseViewModel.loadSupportMail on its owner with itself as the argument.
 */
package app.feed;

public final class FetchProfileContinuation extends x9.c_2 {
    public Object result;

    public int label;
    public final BaseViewModel owner;

    public FetchProfileContinuation(BaseViewModel owner, x9.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadSupportMail(this);
    }
}
