package app.feed;

public final class FetchImageAdsContinuation extends x9.c_2 {
    public Object result;

    public int label;
    public final AdViewModel owner;

    public FetchImageAdsContinuation(AdViewModel owner, x9.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Keeps the resumed value, sets label's sign bit and re-enters fetchResult with null.
        return this.owner.fetchResult(null, this);
    }
}
