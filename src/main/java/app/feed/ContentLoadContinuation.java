package app.feed;

public final class ContentLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object input;
    public int flags;
    public final PlayerViewModel owner;

    public ContentLoadContinuation(PlayerViewModel playerViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = playerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Sets bit 31 and leaves the lower bits intact; repeating the OR changes nothing.
        this.flags |= Integer.MIN_VALUE;
        PlayerViewModel playerViewModel = this.owner;
        // Re-enters fetchInterstitialAds with this object as its only argument.
        return playerViewModel.fetchInterstitialAds(this);
    }
}
