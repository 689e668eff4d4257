/*
 * Resume holder for ResultListCollector.emit: h saves its argument in input, sets the sign bit of
 * flags and calls emit with null and this object.
 */
package app.feed;

import app.sync.AdInsertionKt;

import java.util.ArrayList;

public final class SourceCollectContinuation extends x9.c_2 {
    public Object input;
    public int flags;
    public final ResultListCollector owner;
    /**
     * source and collected keep state across calls for the owner; h does not touch them.
     */
    public AdInsertionKt source;
    public ArrayList collected;

    public SourceCollectContinuation(ResultListCollector resultListCollector, v9.c_2 continuation) {
        super(continuation);
        this.owner = resultListCollector;
    }

    @Override
    public final Object h(Object obj) {
        this.input = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
