/*
 * Runs a favorite toggle for one comic list item later, through invoke. The kind field picks the
 * fragment type, and a fragment of the wrong type fails with ClassCastException. When the
 * requested checked state already equals the item's isFavorite flag, nothing is sent. Otherwise
 * the fragment's view model adds or removes the favorite and receives a y_2 built from a
 * FoldOperation and two FavoriteChangeListener instances that carry the adapter and position.
 */
package app.favorite2;

import android.support.v4.media.session.y_2;
import androidx.fragment.app.Fragment;
import app.entity.CoverEntity;
import app.home.adapter.MultiTypeAdapter;
import net.elrarix.FoldOperation;
import app.functions.Invokable;
import kotlin.Unit;

public final class DeferredItemAction implements Invokable {
    public final Fragment fragment;
    public final CoverEntity item;
    public final boolean checked;
    public final MultiTypeAdapter listener;
    public final int position;
    /**
     * 0 casts the fragment to ComicListFragment in invoke, and any other value casts it to
     * ComicListFragment2.
     */
    public final int kind;

    public DeferredItemAction(Fragment fragment, CoverEntity item, boolean checked, MultiTypeAdapter listener, int position, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.item = item;
        this.checked = checked;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ComicListFragment fragment = (ComicListFragment) this.fragment;
                CoverEntity item = this.item;
                boolean checked = this.checked;
                int position = this.position;

                // Example: isFavorite true with checked true means the item already matches, so no
                // request is made; checked false with isFavorite true goes to removeFavorite.
                if (item.isFavorite != checked) {
                    if (checked) {
                        fragment.getViewModel().addFavorite(item.id,
                                new y_2(new FoldOperation(11),
                                        new FavoriteChangeListener(listener, position, 2),
                                        new FavoriteChangeListener(listener, position, 3)));
                    } else {
                        // Removal passes the item's data name as well as its id; here the listener
                        // codes are 0 and 1, while adding uses 2 and 3.
                        fragment.getViewModel().removeFavorite(item.id, item.data.name,
                                new y_2(new FoldOperation(10),
                                        new FavoriteChangeListener(listener, position, 0),
                                        new FavoriteChangeListener(listener, position, 1)));
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                ComicListFragment2 fragment = (ComicListFragment2) this.fragment;
                CoverEntity item = this.item;
                boolean checked = this.checked;
                int position = this.position;

                // Same flow as kind 0 with other codes: FoldOperation 15 and listeners 4 and 5 to
                // add, FoldOperation 16 and listeners 6 and 7 to remove.
                if (item.isFavorite != checked) {
                    if (checked) {
                        fragment.getViewModel().addFavorite(item.id,
                                new y_2(new FoldOperation(15),
                                        new FavoriteChangeListener(listener, position, 4),
                                        new FavoriteChangeListener(listener, position, 5)));
                    } else {
                        fragment.getViewModel().removeFavorite(item.id, item.data.name,
                                new y_2(new FoldOperation(16),
                                        new FavoriteChangeListener(listener, position, 6),
                                        new FavoriteChangeListener(listener, position, 7)));
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

}
