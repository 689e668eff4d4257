/*
 * Resumes ComicReaderViewModel2.appendItems with three null arguments and itself. It keeps the
 * incoming value in a field named result, beside slots for lists, two ints, an AdContent and an
 * Iterator.
 */
package app.feed;

import app.ads2.AdContent;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListLoadContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final ComicReaderViewModel2 this_0;
    public List L$0;
    public List L$1;
    public int I$0;
    public int I$1;
    public AdContent L$2;
    public Iterator L$3;
    public List L$4;

    public ListLoadContinuation2(ComicReaderViewModel2 repository, ContinuationImpl continuation) {
        super(continuation);
        this.this_0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is set, so the saved step survives in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this_0.appendItems(null, null, null, this);
    }
}
