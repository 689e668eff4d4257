/*
 * Routes child-view clicks from a HomeFragment list adapter, with dispatchType choosing the
 * behavior. 0 asks the view model to send a feedback mail, 1 passes the footer item's contact link
 * and the fragment context to r1_2.K, and any other value handles the favorite button. For a
 * favorite click, the toggle's checked state and the clicked VideoItem go into a
 * DeferredToggleAction of kind 2, which is launched as a job in the view model's coroutine scope.
 */
package app.favorite2;

import android.content.Context;
import android.view.View;
import android.widget.ToggleButton;

import app.entity.FooterEntity;
import app.entity.VideoItem;
import app.feed.InvokeActionJob;
import app.feed.TaskDispatcher;
import app.feed.VideoViewModel;
import com.chad.library.adapter4.BaseQuickAdapter;
import app.listadapter.ItemChildClickListener;
import s9.CollectionUtils;
import app.coroutines.core.CoroutinesKt;
import app.lifecycle.ActivityCoroutineScope;
import com.google.android.gms.internal.measurement.r1_2;
import com.g2.app.R;

public final class ItemClickHandler2 implements ItemChildClickListener {
    public final HomeFragment fragment;
    public final int dispatchType;

    public ItemClickHandler2(HomeFragment fragment, int dispatchType) {
        this.fragment = fragment;
        this.dispatchType = dispatchType;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (this.dispatchType) {
            case 0: {
                fragment.getViewModel().sendFeedbackMail(fragment.requireContext());
                break;
            }
            case 1: {
                // getOrNull yields null for a position outside the item list, so such a click does
                // nothing, and a null context from getContext also skips the call.
                FooterEntity entity = (FooterEntity) CollectionUtils.getOrNull(position, adapter.getItems());
                if (entity != null) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        r1_2.K(context, entity.getContactLink());
                    }
                }
                break;
            }
            default: {
                // Clicks on other child views do nothing, and an entry that is not a VideoItem is
                // skipped.
                if (view.getId() == R.id.btnFav) {
                    Object entity = CollectionUtils.getOrNull(position, adapter.getItems());
                    VideoItem item = entity instanceof VideoItem ? (VideoItem) entity : null;
                    boolean checked = ((ToggleButton) view).isChecked();
                    if (item != null) {
                        DeferredToggleAction action = new DeferredToggleAction(fragment, item, position, checked, 2);
                        VideoViewModel viewModel = fragment.getViewModel();
                        TaskDispatcher dispatcher = new TaskDispatcher(21, action);
                        CoroutinesKt.launch(ActivityCoroutineScope.scopeOf(viewModel), null, null, new InvokeActionJob(dispatcher, null), 3);
                    }
                }
                break;
            }
        }
    }
}
