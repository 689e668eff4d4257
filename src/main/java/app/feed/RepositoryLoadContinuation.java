package app.feed;

public final class RepositoryLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object input;
    public int flags;
    public final PlayerViewModel owner;

    public RepositoryLoadContinuation(PlayerViewModel playerViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = playerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Sets bit 31 and keeps the lower bits. Applying it twice gives the same value.
        this.flags |= Integer.MIN_VALUE;
        PlayerViewModel playerViewModel = this.owner;
        // Re-enters fetchAdsWithCount with this object as its argument.
        return playerViewModel.fetchAdsWithCount(this);
    }
}
