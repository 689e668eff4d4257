/*
 * Handles checked-state changes on the video screen, with the constructor's kind choosing the
 * branch: 0 handles the like toggle, any other kind handles the tags toggle. Both branches first
 * check the button's id and ignore other buttons. The like branch compares the new state with the
 * view model's favorite flag. It sends a request only when they differ and video data exists,
 * using VideoActivityActions callbacks 5 and 6 or 7 and 9. The tags branch expands or collapses
 * the tag list and rotates the toggle.
 */
package video

import android.support.v4.media.session.y_2
import android.widget.CompoundButton
import android.widget.ToggleButton

import androidx.recyclerview.widget.RecyclerView

import com.g2.app.R
import com.g2.app.ui.video.VideoActivity

import common.IntroResult
import databinding.LayoutBinding
import app.entity.VideoIntroEntity

// Checked-change handlers of the video screen; kind selects which one this instance runs.
class VideoActivityCheckListener(
    val activity: VideoActivity,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                if (button.getId() != R.id.video_toggle_like) {
                    return
                }

                val introResult =
                    activity.getVideoViewModel().favorite.value as IntroResult?
                val entity = introResult?.data as VideoIntroEntity?
                val hasData = introResult != null && entity != null
                // With no intro data this is null, and null never equals a Boolean, so the request
                // goes ahead. When the intro already has isFavorite true and the toggle is set to
                // true, the branch returns and no request is sent.
                val isCurrentlyLiked = if (hasData) entity?.isFavorite else null
                val updateFavoriteState = isCurrentlyLiked != isChecked
                if (!updateFavoriteState) {
                    return
                }

                val video = activity.getVideoData()
                // Without video data, the toggle keeps its new state and no request is made.
                if (video == null) {
                    return
                }

                val id = video.id
                val hash = video.hash
                // Checking calls refresh with the id alone. Unchecking calls updateByHash with
                // both the id and the hash.
                if (isChecked) {
                    val vm = activity.getVideoViewModel()
                    val metadataCallback = y_2(null, VideoActivityActions(activity, 5), VideoActivityActions(activity, 6), 1)
                    vm.refresh(id, metadataCallback)
                } else {
                    val vm = activity.getVideoViewModel()
                    val metadataCallback = y_2(null, VideoActivityActions(activity, 7), VideoActivityActions(activity, 9), 1)
                    vm.updateByHash(id, hash, metadataCallback)
                }
                return
            }

            else -> {
                if (button.getId() != R.id.tags_toggle) {
                    return
                }

                val toggle = (activity.binding.introOrLikeButton as LayoutBinding).plansOrTagsToggle as ToggleButton
                // setChecked notifies listeners only when the state changes, so a value the toggle
                // already holds does not trigger this listener again.
                toggle.setChecked(isChecked)
                val expanded = ((activity.binding.introOrLikeButton as LayoutBinding).plansOrTagsToggle as ToggleButton).isChecked()
                if (expanded) {
                    ((activity.binding.introOrLikeButton as LayoutBinding).plansOrTagsToggle as ToggleButton).setRotation(180.0f)
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the expanded list grows to fit
                    // all its tags.
                    val height = -2
                    val layoutParams = ((activity.binding.introOrLikeButton as LayoutBinding).tagList as RecyclerView).layoutParams
                    layoutParams.height = height
                } else {
                    ((activity.binding.introOrLikeButton as LayoutBinding).plansOrTagsToggle as ToggleButton).setRotation(0.0f)
                    // When collapsed, the list height is set to activity.pendingCount, used here
                    // as a pixel height.
                    val height = activity.pendingCount
                    val layoutParams = ((activity.binding.introOrLikeButton as LayoutBinding).tagList as RecyclerView).layoutParams
                    layoutParams.height = height
                }
                ((activity.binding.introOrLikeButton as LayoutBinding).tagList as RecyclerView).requestLayout()
                return
            }
        }
    }
}
