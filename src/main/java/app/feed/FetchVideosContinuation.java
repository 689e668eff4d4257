/*
 * On resume, saves the value in result, sets label's sign bit, and re-enters
 * VideoViewModel.fetchVideos on its owner with itself as the argument.
 */
package app.feed;

public final class FetchVideosContinuation extends x9.c_2 {
    public Object result;

    public int label;
    public final VideoViewModel owner;

    public FetchVideosContinuation(VideoViewModel owner, x9.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchVideos(this);
    }
}
