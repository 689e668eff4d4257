/*
 * Suspension frame for HomeViewModel.reportInstallSource. Unlike its sibling frames it puts the
 * resume result in L$1, leaving L$0 typed as an InstallBody. It sets the sign bit of label to mark
 * a resume, then re-enters the method with itself.
 */
package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.g2.app.data.model.InstallBody;

public final class ResumeWithInstallCall extends ContinuationImpl {
    public InstallBody L$0;
    public Object L$1;
    public int label;
    public final HomeViewModel this$0;

    public ResumeWithInstallCall(HomeViewModel homeViewModel, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$1 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reportInstallSource(this);
    }
}
