package intro

import android.support.v4.media.session.y_2
import android.widget.CompoundButton
import app.common.Event
import app.entity.IntroEntity
import binding.IntroHeaderBinding
import com.g2.app.ui.intro.IntroActivity

/**
 * Check listener of the comic detail header. Kind 0 is the favourite toggle, any other kind the
 * toggle that expands and collapses the tag list.
 */
class IntroCheckedListener(
    private val activity: IntroActivity,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val comic = activity.comicData() ?: return
                val viewModel = activity.historyViewModel
                val intro = (viewModel.summaryLiveData.value as Event<*>?)?.content as IntroEntity?
                // When the toggle already shows the loaded favourite state (bindIntro sets it from
                // the summary) no request is sent.
                if (intro != null && intro.isFavorite == isChecked) {
                    return
                }
                // Adding sends the id, removing the id and the hash. On success the summary takes
                // the new state; on failure the toggle goes back.
                val revert: (Any?) -> Unit = { button.isChecked = !isChecked }
                val apply: (Any?) -> Unit = { viewModel.updateLatestItem(isChecked) }
                if (isChecked) {
                    viewModel.refresh(comic.id, y_2(null, apply, revert))
                } else {
                    viewModel.updateByHash(comic.id, comic.hash, y_2(null, apply, revert))
                }
            }

            else -> {
                // Expanded, the tag list wraps all its rows; collapsed, it gets back the one-row
                // height DeferredTask kept in counter.
                val tagList = (activity.binding.header as IntroHeaderBinding).tagList
                if (isChecked) {
                    button.rotation = 180f
                    tagList.layoutParams.height = -2
                } else {
                    button.rotation = 0f
                    tagList.layoutParams.height = activity.counter
                }
                tagList.requestLayout()
            }
        }
    }
}
