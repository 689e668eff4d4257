/*
 * Resumes ComicReaderViewModel2.buildCombinedSection. invokeSuspend stores the incoming result in
 * value, marks label, and calls that method again with null for both arguments and itself as the
 * continuation.
 */
package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArrayContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final ComicReaderViewModel2 this_0;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int I$0;
    public int I$1;
    public Object[] L$3;
    public Object[] L$4;

    public ArrayContinuation(ComicReaderViewModel2 repository, ContinuationImpl continuation) {
        super(continuation);
        this.this_0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Only the sign bit is added, so a saved step of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this_0.buildCombinedSection(null, null, this);
    }
}
