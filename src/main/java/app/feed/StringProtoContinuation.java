/*
 * Resumes FeedViewModel.uploadProfileImage with three arguments: the stored view model itself,
 * null, and this continuation. The slots hold two A0_2 values and a String.
 */
package app.feed;

import com.google.protobuf.A0_2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringProtoContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final FeedViewModel this_0;
    public A0_2 L$0;
    public A0_2 L$1;
    public String L$2;

    public StringProtoContinuation(FeedViewModel feedViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this_0 = feedViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Only the sign bit changes; the step stays in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this_0.uploadProfileImage(this_0, null, this);
    }
}
