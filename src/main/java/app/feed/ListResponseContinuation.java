/*
 * Carries a public ListDataResp field next to result and label, which h leaves untouched. On
 * resume it stores the value, sets label's sign bit, and re-enters ComicListViewModel.updatePaging
 * with null and itself.
 */
package app.feed;

import app.data.model.ListDataResp;

public final class ListResponseContinuation extends x9.c_2 {
    public ListDataResp response;

    public Object result;

    public int label;

    public final ComicListViewModel owner;

    public ListResponseContinuation(ComicListViewModel owner, v9.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updatePaging(null, this);
    }
}
