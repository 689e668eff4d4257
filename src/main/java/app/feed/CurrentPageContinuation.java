package app.feed;

import net.elrarix.SuccessResult;

/**
 * Resume holder for TokenCollector.emit: h stores its argument in input, sets the sign bit of
 * flags, and calls emit with a null first argument and itself.
 */
public final class CurrentPageContinuation extends x9.c_2 {
    public Object input;
    public int flags;
    public final TokenCollector owner;
    /**
     * Slot for a SuccessResult kept across calls; h does not read or write it.
     */
    public SuccessResult current;

    public CurrentPageContinuation(TokenCollector tokenCollector, v9.c_2 continuation) {
        super(continuation);
        this.owner = tokenCollector;
    }

    @Override
    public final Object h(Object obj) {
        this.input = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
