/*
 * Item click handler that picks its behaviour from kind and casts owner to match. Kind 0 expects a
 * MainActivity and opens ListActivity for a category or classic row. Kind 1 expects a
 * BrowseFragment and queues a favorite toggle for a cover entry. Any other kind expects a
 * VideoActivity and adds or removes a video favorite to match a toggle button. Each branch looks
 * up the clicked item by position in the adapter's items.
 */
package app.main;

import S9.x_2;

import android.content.Intent;
import android.support.v4.media.session.y_2;
import android.view.View;
import android.widget.ToggleButton;

import app.entity.CategoryRow;
import app.entity.ClassicRow;
import app.entity.CoverEntity;
import app.entity.EntityRow;
import app.entity.VideoRow;
import app.favorite2.DeferredToggleAction;
import app.feed.ComicListViewModel;
import app.feed.InvokeActionJob;
import app.feed.TaskDispatcher;
import app.sync.SyncDataType;
import app.ui.browse.BrowseFragment;
import video.FavoriteChangeHandler;

import com.g2.app.R;
import com.g2.app.ui.MainActivity;
import com.g2.app.ui.list.ListActivity;
import com.g2.app.ui.video.VideoActivity;

import t1.N_2;

public final class ListItemClickListener implements j3.d_2 {
    public final int kind;
    /**
     * Its runtime type must match kind; otherwise the cast in a() throws ClassCastException.
     */
    public final Object owner;

    public ListItemClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void a(com.chad.library.adapter4.BaseQuickAdapter adapter, View view, int position) {
        int type = kind;
        Object host = owner;
        switch (type) {
            case 0: {
                MainActivity activity = (MainActivity) host;
                int marker = MainActivity.classInitMarker;
                EntityRow feedItem = (EntityRow) s9.n_2.M(position, adapter.getItems());
                // Rows that are neither category nor classic are ignored. Both branches send the
                // comic data type and differ only in list_type and in the extras that identify the
                // list.
                if (feedItem instanceof CategoryRow) {
                    CategoryRow categoryItem = (CategoryRow) feedItem;
                    Intent intent = new Intent(activity, ListActivity.class);
                    intent.putExtra("data_type", SyncDataType.COMIC);
                    intent.putExtra("list_type", "type");
                    intent.putExtra("classic_keyword", categoryItem.name.resolve(activity));
                    intent.putExtra("comic_type", categoryItem.comicType);
                    intent.putExtra("series_type", categoryItem.seriesType);
                    activity.startActivity(intent);
                    MainActivity.afterNavigation(activity, 1);
                } else if (feedItem instanceof ClassicRow) {
                    ClassicRow classicItem = (ClassicRow) feedItem;
                    Intent intent = new Intent(activity, ListActivity.class);
                    intent.putExtra("data_type", SyncDataType.COMIC);
                    intent.putExtra("list_type", "classic");
                    intent.putExtra("classic_id", classicItem.classicId);
                    intent.putExtra("classic_keyword", classicItem.name.resolve(activity));
                    intent.putExtra("comic_type", classicItem.comicType);
                    activity.startActivity(intent);
                    MainActivity.afterNavigation(activity, 1);
                }
                return;
            }
            case 1: {
                BrowseFragment fragment = (BrowseFragment) host;
                Object item = s9.n_2.M(position, adapter.getItems());
                CoverEntity entity = item instanceof CoverEntity ? (CoverEntity) item : null;
                View toggle = view;
                // The clicked view is cast to ToggleButton before the entity null check. A
                // different view type therefore throws even when the item is not a cover entry.
                boolean isChecked = ((ToggleButton) toggle).isChecked();
                if (entity != null) {
                    // Captures the fragment, entity, position and new checked state, so the change
                    // can be applied when the dispatched job runs.
                    DeferredToggleAction favoriteAction = new DeferredToggleAction(fragment, entity, position, isChecked, 3);
                    ComicListViewModel comicListViewModel = fragment.getViewModel();
                    TaskDispatcher taskDispatcher = new TaskDispatcher(22, favoriteAction);
                    x_2.s(N_2.g(comicListViewModel), null, null, new InvokeActionJob(taskDispatcher, null), 3);
                }
                return;
            }
            default: {
                VideoActivity activity = (VideoActivity) host;
                int marker = VideoActivity.classInitMarker;
                // Only clicks on the textAction child are handled; clicks on other child views do
                // nothing.
                if (view.getId() == R.id.textAction) {
                    Object item = s9.n_2.M(position, adapter.getItems());
                    VideoRow row = item instanceof VideoRow ? (VideoRow) item : null;
                    boolean isChecked = ((ToggleButton) view).isChecked();
                    if (row != null) {
                        boolean favorite = row.favorite;
                        int videoId = row.id;
                        // Acts only when the toggle disagrees with the stored favorite flag. For
                        // example, favorite false and checked true adds; favorite true and checked
                        // false removes; equal values do nothing.
                        if (favorite != isChecked) {
                            if (isChecked) {
                                // Handler codes 0 and 1 are paired with an add, and codes 2 and 3
                                // with a remove. Every handler also receives the activity and the
                                // clicked position.
                                activity.getFavoriteManager()
                                        .addFavorite(videoId,
                                        new y_2(null, new FavoriteChangeHandler(activity, position, 0),
                                        new FavoriteChangeHandler(activity, position, 1), 1));
                            } else {
                                // A removal passes the video's path along with its id.
                                String videoPath = row.video.path;
                                activity.getFavoriteManager()
                                        .removeFavorite(videoId, videoPath,
                                        new y_2(null, new FavoriteChangeHandler(activity, position, 2),
                                        new FavoriteChangeHandler(activity, position, 3), 1));
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
