/*
 * Stores the incoming value in result, then resumes ResultListViewModel.loadResultsOnline with a
 * null argument and itself.
 */
package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultLoadContinuation extends ContinuationImpl {
    public Object result;
    public final ResultListViewModel this_0;
    public int label;

    public ResultLoadContinuation(ResultListViewModel repository, ContinuationImpl continuation) {
        super(continuation);
        this.this_0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is added and the step in the low bits kept, so 0 becomes 0x80000000.
        this.label |= Integer.MIN_VALUE;
        return this_0.loadResultsOnline(null, this);
    }
}
