/*
 * Picks a pair of ad entities for a reader page position and hands it to the owner's loading live
 * data. invoke copies the action through f with the given continuation and runs h on the copy. h
 * reads the owner's reader ads and takes the limit from s9.n_2.K of ads, or of unite when ads is
 * empty. Only on a matching position does it build a two-entity list. Nothing is posted when there
 * is no ad content, no positive limit, no matching position, or the selection throws.
 */
package app.feed;

import app.ads2.AdContent;
import app.common.Event;

import com.g2.app.data.entity.ImageAdEntity;

import java.util.ArrayList;
import java.util.List;

public final class LoadAdPositionAction extends x9.i_2 implements F9.e_2 {
    public final ReaderViewModel owner;

    public final int position;

    public LoadAdPositionAction(ReaderViewModel owner, int i, v9.c_2 continuation) {
        super(2, continuation);
        this.owner = owner;
        this.position = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadAdPositionAction action = (LoadAdPositionAction) f((kotlinx.coroutines.CoroutineScope) obj, (v9.c_2) obj2);
        r9.y_2 unit = r9.y_2.a;
        action.h(unit);
        return unit;
    }

    @Override
    public final Object h(Object obj) {
        com.google.android.gms.internal.measurement.r1_2.P(obj);
        ReaderViewModel owner2 = this.owner;
        AdContent adContent = owner2.getReaderAds();
        List list = null;
        if (adContent != null) {
            List unite = adContent.getUnite();
            List ads = adContent.getAds();
            Integer num = !ads.isEmpty() ? ((ImageAdEntity) s9.n_2.K(ads)).getLimit() : !unite.isEmpty() ? ((ImageAdEntity) s9.n_2.K(unite)).getLimit() : null;
            // A null or non-positive limit skips selection entirely. This also keeps the % by
            // limit below from ever dividing by zero.
            if (!(num == null || num.intValue() <= 0)) {
                // After every `limit` pages a pair of ads is shown, first from ads, then cycling through unite.
                try {
                    int position2 = this.position;
                    int intValue = num.intValue();
                    // Positions that are at least limit and a multiple of limit+1 qualify. With
                    // limit 3, positions 4, 8 and 12 match, while 3 and 5 do not.
                    if (position2 >= intValue && this.position % (num.intValue() + 1) == 0) {
                        // position3 - 1 is the zero-based start index and cycles through
                        // 0..limit-1. With limit 3, position 4 gives position3 1 (index 0), 8
                        // gives 2, and 12 gives 3; then 16 starts over at 1.
                        int position3 = ((this.position - (num.intValue() + 1)) % num.intValue()) + 1;
                        int intValue2 = (position3 - 1) + 1;
                        // Both entities come from ads when the next index still fits. With limit 3
                        // and four ads, index 0 pairs ads[0] with ads[1], and index 2 pairs ads[2]
                        // with ads[3].
                        if (intValue2 < ads.size()) {
                            list = g6.b_2.n(new ImageAdEntity[]{(ImageAdEntity) ads.get(position3 - 1), (ImageAdEntity) ads.get(intValue2)});
                        } else if (position3 - 1 == g6.b_2.i(ads)) {
                            ArrayList steps = new ArrayList();
                            steps.add(ads.get(position3 - 1));
                            ArrayList arrayList = steps;
                            arrayList.add(unite.get(0));
                            if (!unite.isEmpty()) {
                                list = steps;
                            }
                        } else if (!unite.isEmpty()) {
                            // cs carries the index past ads into unite and wraps. For example,
                            // with one ad and two unite entries, index 1 gives cs 1, so unite[0]
                            // and unite[1]; index 2 gives cs 2, so unite[1] and, via 2 % 2,
                            // unite[0].
                            int cs = (((position3 - 1) - ads.size()) % unite.size()) + 1;
                            list = g6.b_2.n(new ImageAdEntity[]{(ImageAdEntity) unite.get(cs - 1), (ImageAdEntity) unite.get(cs % unite.size())});
                        }
                    }
                } catch (Exception e2) {
                }
            }
        }
        // list stays null on every skipped path, including exceptions caught above. Only a
        // selected pair reaches getLoadingLiveView, wrapped in a new Event.
        if (list != null) {
            owner2.getLoadingLiveView().postValue(new Event(list));
        }
        return r9.y_2.a;
    }

    @Override
    public final v9.c_2 f(Object obj, v9.c_2 continuation) {
        // Makes a fresh action with the same owner and position, bound to the given continuation;
        // invoke runs h on this fresh copy.
        return new LoadAdPositionAction(this.owner, this.position, continuation);
    }
}
