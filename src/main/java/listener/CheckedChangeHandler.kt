package listener

import android.support.v4.media.session.y_2
import android.widget.CompoundButton
import com.g2.app.ui.reader.StreamReaderActivity

/**
 * Check listeners of the reader screen; [kind] 1 is the toolbar's favourite toggle. Checking it
 * adds the comic to the favourites, unchecking removes it (by id and hash); on success the
 * comic's state follows, on failure the toggle goes back.
 */
class CheckedChangeHandler(
    private val activity: StreamReaderActivity,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            1 -> {
                val intro = activity.mIntro
                if (intro.isFavorite == isChecked) return
                val apply: (Any?) -> Unit = { intro.isFavorite = isChecked }
                val revert: (Any?) -> Unit = { button.isChecked = !isChecked }
                if (isChecked) {
                    activity.viewModel.refresh(intro.id, y_2(null, apply, revert))
                } else {
                    activity.viewModel.updateByHash(intro.id, intro.hash, y_2(null, apply, revert))
                }
            }
        }
    }
}
