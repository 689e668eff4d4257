/*
 * Resume holder for PlayerViewModel.fetchInterstitialAds: h saves the value it receives in input,
 * sets the sign bit of flags, and calls that method again with itself.
 */
package app.feed;

public final class ContentLoadContinuation extends x9.c_2 {
    public Object input;
    public int flags;
    public final PlayerViewModel owner;

    public ContentLoadContinuation(PlayerViewModel playerViewModel, x9.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = playerViewModel;
    }

    @Override
    public final Object h(Object obj) {
        this.input = obj;
        // OR with Integer.MIN_VALUE sets only the top bit, so flags 0 becomes -2147483648 and the
        // lower bits are kept.
        this.flags |= Integer.MIN_VALUE;
        PlayerViewModel playerViewModel = this.owner;
        return playerViewModel.fetchInterstitialAds(this);
    }
}
