/*
 * Suspension frame for HistoryViewModel.loadSummaryItems. On resume it saves the incoming result
 * in L$0 and sets the sign bit of label so the call counts as a resume. It then re-enters
 * loadSummaryItems with this frame.
 */
package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.reflect.KProperty;

public final class ResumeWithStoreCall extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final HistoryViewModel this$0;

    public ResumeWithStoreCall(HistoryViewModel _this, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = _this;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        KProperty[] $this$loadSummaryItems$iv = HistoryViewModel.openCountProperties;
        return this.this$0.loadSummaryItems(this);
    }
}
