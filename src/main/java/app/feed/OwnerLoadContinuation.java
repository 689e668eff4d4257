package app.feed;

public final class OwnerLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object input;
    public int flags;
    public final PlayerViewModel owner;

    public OwnerLoadContinuation(PlayerViewModel playerViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = playerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Bit 31 is set on top of whatever lower bits flags already holds, e.g. 1 becomes
        // 0x80000001.
        this.flags |= Integer.MIN_VALUE;
        PlayerViewModel playerViewModel = this.owner;
        // Calls the static fetchPlayerAds with the owner and this object.
        return PlayerViewModel.fetchPlayerAds(playerViewModel, this);
    }
}
