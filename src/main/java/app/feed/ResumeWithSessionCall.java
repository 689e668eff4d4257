/*
 * Suspension frame for HomeViewModel.loadOpeningScreen. On resume it stores the result in L$0,
 * sets the sign bit of label to mark a resume, and re-enters loadOpeningScreen with itself.
 */
package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeWithSessionCall extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final HomeViewModel this$0;

    public ResumeWithSessionCall(HomeViewModel _this, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = _this;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadOpeningScreen(this);
    }
}
