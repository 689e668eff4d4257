package app.feed;

import app.sync.AdInsertionKt;

import java.util.ArrayList;

public final class SourceCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object input;
    public int flags;
    public final ResultListCollector owner;
    public AdInsertionKt source;
    public ArrayList collected;

    public SourceCollectContinuation(ResultListCollector resultListCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = resultListCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // ORing in Integer.MIN_VALUE sets bit 31, e.g. 0 becomes 0x80000000, without clearing any
        // lower bit.
        this.flags |= Integer.MIN_VALUE;
        // Re-enters mapResults with a null first argument. source and collected are not written
        // here.
        return this.owner.mapResults(null, this);
    }
}
