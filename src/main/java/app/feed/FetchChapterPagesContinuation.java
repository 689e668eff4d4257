package app.feed;

public final class FetchChapterPagesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public int label;
    public final ReaderViewModel owner;

    public FetchChapterPagesContinuation(ReaderViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Keeps the resumed value and sets label's sign bit, then re-enters fetchChapterPages with
        // this object.
        return this.owner.fetchChapterPages(this);
    }
}
