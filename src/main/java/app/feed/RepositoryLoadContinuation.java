/*
 * Resume holder for PlayerViewModel.fetchAdsWithCount: h keeps its argument in input, sets the top
 * bit of flags, then calls fetchAdsWithCount with itself.
 */
package app.feed;

public final class RepositoryLoadContinuation extends x9.c_2 {
    public Object input;
    public int flags;
    public final PlayerViewModel owner;

    public RepositoryLoadContinuation(PlayerViewModel playerViewModel, x9.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = playerViewModel;
    }

    @Override
    public final Object h(Object obj) {
        this.input = obj;
        this.flags |= Integer.MIN_VALUE;
        PlayerViewModel playerViewModel = this.owner;
        return playerViewModel.fetchAdsWithCount(this);
    }
}
