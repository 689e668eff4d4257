/*
 * Records the value it is resumed with in result and marks label with its sign bit. It then
 * re-enters ReaderViewModel.fetchPageSets on its owner, passing itself, whose result and label
 * fields are public.
 */
package app.feed;

public final class FetchPageSetsContinuation extends x9.c_2 {
    public Object result;

    public int label;
    public final ReaderViewModel owner;

    public FetchPageSetsContinuation(ReaderViewModel owner, x9.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        kotlin.reflect.KProperty[] properties = ReaderViewModel.delegatedProperties;
        return this.owner.fetchPageSets(this);
    }
}
