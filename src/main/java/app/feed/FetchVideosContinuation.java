package app.feed;

public final class FetchVideosContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public int label;
    public final VideoViewModel owner;

    public FetchVideosContinuation(VideoViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Keeps the resumed value and sets label's sign bit before re-entering fetchVideos with
        // this object.
        return VideoViewModel.fetchVideos(this.owner, this);
    }
}
