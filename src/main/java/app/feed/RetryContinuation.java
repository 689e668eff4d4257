/*
 * Carries public items and output lists alongside result and label. On resume it stores the value,
 * sets label's sign bit, and re-enters HistoryViewModel.appendAdsAndHeader with null and itself.
 */
package app.feed;

import java.util.ArrayList;
import java.util.List;

public final class RetryContinuation extends x9.c_2 {
    public Object result;

    public int label;
    public List items;

    public ArrayList output;

    public final HistoryViewModel owner;

    public RetryContinuation(HistoryViewModel owner, x9.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.appendAdsAndHeader(null, this);
    }
}
