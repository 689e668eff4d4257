/*
 * Suspension frame for HistoryViewModel.loadSummary. On resume it stores the result in L$0, sets
 * the sign bit of label to mark a resume rather than a fresh call, and re-enters loadSummary with
 * itself.
 */
package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeWithFirstCall extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final HistoryViewModel this$0;

    public ResumeWithFirstCall(HistoryViewModel _this, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = _this;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadSummary(this);
    }
}
