package app.ui.browse

import android.support.v4.media.session.y_2
import android.view.View
import android.widget.CompoundButton
import app.entity.FooterEntity
import app.entity.VideoItem
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.gms.internal.measurement.r1_2

/**
 * Child-view clicks of a list page's rows ([fragment]); [kind] picks the view:
 * 0 the contact footer's mail button (a feedback mail), 1 its link button (the footer's link),
 * 2 a video row's favourite toggle (adds or removes the favourite; the row follows the result).
 */
class FragmentClickAction(private val fragment: ListFragment, private val kind: Int) :
    BaseQuickAdapter.OnItemChildClickListener<Any> {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        when (kind) {
            0 -> fragment.listViewModel.sendFeedbackMail(fragment.requireContext())
            1 -> {
                val footer = adapter.items.getOrNull(position) as? FooterEntity ?: return
                r1_2.K(fragment.requireActivity(), footer.contactLink)
            }
            else -> {
                val item = adapter.items.getOrNull(position) as? VideoItem ?: return
                val checked = (view as CompoundButton).isChecked
                if (item.isFavorite == checked) return
                val viewModel = fragment.listViewModel
                if (checked) {
                    viewModel.refresh(item.id, y_2(null, FeedItemUpdater(fragment, position, 2), FeedItemUpdater(fragment, position, 3)))
                } else {
                    viewModel.updateByHash(item.id, item.video.hash, y_2(null, FeedItemUpdater(fragment, position, 0), FeedItemUpdater(fragment, position, 1)))
                }
            }
        }
    }
}
