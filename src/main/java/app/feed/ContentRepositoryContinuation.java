/*
 * Resume holder for HistoryViewModel.loadSummaryWithAd: h keeps its argument in input, sets the
 * top bit of flags and re-enters that method with this object.
 */
package app.feed;

public final class ContentRepositoryContinuation extends x9.c_2 {
    public Object input;
    public int flags;
    public final HistoryViewModel owner;

    public ContentRepositoryContinuation(HistoryViewModel historyViewModel, x9.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = historyViewModel;
    }

    @Override
    public final Object h(Object obj) {
        this.input = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.loadSummaryWithAd(this);
    }
}
