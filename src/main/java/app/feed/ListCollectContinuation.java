/*
 * Resume holder for PlayerViewModel.postRecommend: h saves its argument in input, sets the sign
 * bit of flags and calls postRecommend with null and itself.
 */
package app.feed;

import java.util.ArrayList;
import java.util.List;

public final class ListCollectContinuation extends x9.c_2 {
    public Object input;
    public int flags;
    public final PlayerViewModel owner;
    /**
     * items and collected hold lists across calls for the owner; h does not change them.
     */
    public List items;
    public ArrayList collected;

    public ListCollectContinuation(PlayerViewModel playerViewModel, x9.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = playerViewModel;
    }

    @Override
    public final Object h(Object obj) {
        this.input = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.postRecommend(null, this);
    }
}
