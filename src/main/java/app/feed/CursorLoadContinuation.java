/*
 * Resume holder for ResponseCollector3.handleResult: h records its argument in input, sets the top
 * bit of flags and calls handleResult with null and itself.
 */
package app.feed;

public final class CursorLoadContinuation extends x9.c_2 {
    public Object input;
    public int flags;
    public final ResponseCollector3 owner;
    /**
     * Kept across calls for the owner's use; h leaves it unchanged.
     */
    public HomeViewModel3 cursor;

    public CursorLoadContinuation(ResponseCollector3 responseCollector3, v9.c_2 continuation) {
        super(continuation);
        this.owner = responseCollector3;
    }

    @Override
    public final Object h(Object obj) {
        this.input = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.handleResult(null, this);
    }
}
