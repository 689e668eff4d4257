/*
 * Suspension frame for ComicListViewModel.fetchComicsFromNetwork. On resume it keeps the result in
 * L$0, sets the sign bit of label to flag a resume, and calls the method again with a null first
 * argument and itself.
 */
package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeWithSecondCall extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final ComicListViewModel this$0;

    public ResumeWithSecondCall(ComicListViewModel _this, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = _this;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchComicsFromNetwork(null, this);
    }
}
