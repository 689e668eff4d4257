/*
 * Resumes ComicReaderViewModel2.addEndCard with null arguments and itself. L$0 to L$2 are slots
 * for an ArrayList, a List and an AdInsertionKt value.
 */
package app.feed;

import app.sync.AdInsertionKt;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final ComicReaderViewModel2 this_0;
    public ArrayList L$0;
    public List L$1;
    public AdInsertionKt L$2;

    public FlowCollectContinuation(ComicReaderViewModel2 repository, ContinuationImpl continuation) {
        super(continuation);
        this.this_0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Only the top bit changes, so step 3, for instance, turns into 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this_0.addEndCard(null, null, this);
    }
}
