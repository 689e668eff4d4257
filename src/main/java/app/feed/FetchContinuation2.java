/*
 * Stores the result in value, flags label, then resumes FeedViewModel.loadUserInfo, which takes
 * only this continuation.
 */
package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation2 extends ContinuationImpl {
    public Object value;
    public int label;
    public final FeedViewModel this_0;

    public FetchContinuation2(FeedViewModel feedViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this_0 = feedViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit is added on top of the step index kept in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this_0.loadUserInfo(this);
    }
}
