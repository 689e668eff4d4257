/*
 * Resumes ComicReaderViewModel2.addNewCard with null arguments and itself. L$0 to L$2 are typed
 * slots for two ArrayLists and an AdInsertionKt value kept between calls.
 */
package app.feed;

import app.sync.AdInsertionKt;
import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArrayListContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final ComicReaderViewModel2 this_0;
    public ArrayList L$0;
    public AdInsertionKt L$1;
    public ArrayList L$2;

    public ArrayListContinuation(ComicReaderViewModel2 repository, ContinuationImpl continuation) {
        super(continuation);
        this.this_0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // OR-ing in Integer.MIN_VALUE keeps the low 31 bits, so step 2 becomes 0x80000002 with its
        // low bits intact.
        this.label |= Integer.MIN_VALUE;
        return this_0.addNewCard(null, null, this);
    }
}
