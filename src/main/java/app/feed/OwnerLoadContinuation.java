/*
 * Resume holder for PlayerViewModel.fetchPlayerAds: h stores its argument in input, sets the top
 * bit of flags and re-enters fetchPlayerAds with itself.
 */
package app.feed;

public final class OwnerLoadContinuation extends x9.c_2 {
    public Object input;
    public int flags;
    public final PlayerViewModel owner;

    public OwnerLoadContinuation(PlayerViewModel playerViewModel, x9.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = playerViewModel;
    }

    @Override
    public final Object h(Object obj) {
        this.input = obj;
        this.flags |= Integer.MIN_VALUE;
        PlayerViewModel playerViewModel = this.owner;
        return playerViewModel.fetchPlayerAds(this);
    }
}
