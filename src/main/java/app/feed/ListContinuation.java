/*
 * Resumes VideoResponseCollector.processVideos with a null argument and itself. L$0 and L$1 are
 * typed slots for an AdInsertionKt value and an ArrayList.
 */
package app.feed;

import app.sync.AdInsertionKt;
import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final VideoResponseCollector this_0;
    public AdInsertionKt L$0;
    public ArrayList L$1;

    public ListContinuation(VideoResponseCollector videoResponseCollector, Continuation continuation) {
        super(continuation);
        this.this_0 = videoResponseCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The flag is the sign bit alone, so step 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this_0.processVideos(null, this);
    }
}
