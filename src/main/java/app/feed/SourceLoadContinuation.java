/*
 * Resume holder that, like OwnerLoadContinuation, re-enters PlayerViewModel.fetchPlayerAds: h
 * stores its argument in input and sets the top bit of flags first.
 */
package app.feed;

public final class SourceLoadContinuation extends x9.c_2 {
    public Object input;
    public int flags;
    public final PlayerViewModel owner;

    public SourceLoadContinuation(PlayerViewModel playerViewModel, x9.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = playerViewModel;
    }

    @Override
    public final Object h(Object obj) {
        this.input = obj;
        this.flags |= Integer.MIN_VALUE;
        kotlin.reflect.KProperty[] properties = PlayerViewModel.PLAYER_PROPERTIES;
        return this.owner.fetchPlayerAds(this);
    }
}
