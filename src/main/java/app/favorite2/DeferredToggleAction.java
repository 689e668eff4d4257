/*
 * Runs a favorite toggle later for one item on one of several list screens. Each instance holds a
 * fragment, a ListEntity, its adapter position, the requested checked state and a kind that picks
 * the screen. invoke casts the fragment and the item to the pair that kind expects. Only when the
 * item's isFavorite differs from checked does it ask that screen's view model to add or remove the
 * favorite, passing a y_2 whose two callbacks hold the fragment, the position and a code.
 */
package app.favorite2;

import android.support.v4.media.session.y_2;
import androidx.fragment.app.Fragment;
import app.entity.CoverEntity;
import app.entity.VideoItem;
import app.entity.ListEntity;
import app.ui.browse.BrowseFragment;
import app.ui.browse.FavoriteUpdateHandler;
import app.ui.browse.FeedItemUpdater;
import app.ui.browse.ListFragment;
import net.elrarix.FoldOperation;
import app.functions.Invokable;
import kotlin.Unit;

public final class DeferredToggleAction implements Invokable {
    public final Fragment fragment;
    /**
     * Declared as ListEntity; invoke casts it to CoverEntity or VideoItem according to kind.
     */
    public final ListEntity item;
    public final int position;
    public final boolean checked;
    /**
     * 0 is ComicListFragment with CoverEntity, 1 ComicListFragment2 with CoverEntity, 2
     * HomeFragment with VideoItem, 3 BrowseFragment with CoverEntity, and any other value
     * ListFragment with VideoItem; other fragment or item types throw ClassCastException.
     */
    public final int kind;

    public DeferredToggleAction(Fragment fragment, ListEntity item, int position, boolean checked, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.item = item;
        this.position = position;
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ComicListFragment fragment = (ComicListFragment) this.fragment;
                CoverEntity item = (CoverEntity) this.item;
                int position = this.position;
                boolean checked = this.checked;

                // No request is made when the item already has the requested state; for example,
                // isFavorite false with checked true leads to addFavorite.
                if (item.isFavorite != checked) {
                    if (checked) {
                        fragment.getViewModel().addFavorite(item.id,
                                new y_2(new FoldOperation(9),
                                        new FavoriteAction(fragment, position, 2),
                                        new FavoriteAction(fragment, position, 3)));
                    } else {
                        // Cover items give their name through item.data.name, while the video
                        // branches use item.video.getName().
                        fragment.getViewModel().removeFavorite(item.id, item.data.name,
                                new y_2(new FoldOperation(8),
                                        new FavoriteAction(fragment, position, 0),
                                        new FavoriteAction(fragment, position, 1)));
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Same flow as kind 0, but with FavoriteCallback handlers and FoldOperation codes
                // 14 to add and 13 to remove.
                ComicListFragment2 fragment = (ComicListFragment2) this.fragment;
                CoverEntity item = (CoverEntity) this.item;
                int position = this.position;
                boolean checked = this.checked;

                if (item.isFavorite != checked) {
                    if (checked) {
                        fragment.getViewModel().addFavorite(item.id,
                                new y_2(new FoldOperation(14),
                                        new FavoriteCallback(fragment, position, 2),
                                        new FavoriteCallback(fragment, position, 3)));
                    } else {
                        fragment.getViewModel().removeFavorite(item.id, item.data.name,
                                new y_2(new FoldOperation(13),
                                        new FavoriteCallback(fragment, position, 0),
                                        new FavoriteCallback(fragment, position, 1)));
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // ItemClickHandler2 builds this action with kind 2 for the home screen.
                HomeFragment fragment = (HomeFragment) this.fragment;
                VideoItem item = (VideoItem) this.item;
                int position = this.position;
                boolean checked = this.checked;

                if (item.isFavorite != checked) {
                    if (checked) {
                        // From here on, y_2 gets null in place of a FoldOperation and a trailing
                        // 1; this branch sends codes 0 and 1 when adding and 2 and 3 when
                        // removing, the reverse of kinds 0 and 1.
                        fragment.getViewModel().addFavorite(item.id,
                                new y_2(null,
                                        new HomeFavoriteCallback(fragment, position, 0),
                                        new HomeFavoriteCallback(fragment, position, 1), 1));
                    } else {
                        fragment.getViewModel().removeFavorite(item.id, item.video.getName(),
                                new y_2(null,
                                        new HomeFavoriteCallback(fragment, position, 2),
                                        new HomeFavoriteCallback(fragment, position, 3), 1));
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // Browse variant for cover items; its handler codes follow kind 2, with 0 and 1 to
                // add and 2 and 3 to remove.
                BrowseFragment fragment = (BrowseFragment) this.fragment;
                CoverEntity item = (CoverEntity) this.item;
                int position = this.position;
                boolean checked = this.checked;

                if (item.isFavorite != checked) {
                    if (checked) {
                        fragment.getViewModel().addFavorite(item.id,
                                new y_2(null,
                                        new FavoriteUpdateHandler(fragment, position, 0),
                                        new FavoriteUpdateHandler(fragment, position, 1), 1));
                    } else {
                        fragment.getViewModel().removeFavorite(item.id, item.data.name,
                                new y_2(null,
                                        new FavoriteUpdateHandler(fragment, position, 2),
                                        new FavoriteUpdateHandler(fragment, position, 3), 1));
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // This branch covers every kind above 3; its view model comes from
                // getListViewModel, and its codes follow kind 0, with 2 and 3 to add and 0 and 1
                // to remove.
                ListFragment fragment = (ListFragment) this.fragment;
                VideoItem item = (VideoItem) this.item;
                int position = this.position;
                boolean checked = this.checked;

                if (item.isFavorite != checked) {
                    if (checked) {
                        fragment.getListViewModel().addFavorite(item.id,
                                new y_2(null,
                                        new FeedItemUpdater(fragment, position, 2),
                                        new FeedItemUpdater(fragment, position, 3), 1));
                    } else {
                        fragment.getListViewModel().removeFavorite(item.id, item.video.getName(),
                                new y_2(null,
                                        new FeedItemUpdater(fragment, position, 0),
                                        new FeedItemUpdater(fragment, position, 1), 1));
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
