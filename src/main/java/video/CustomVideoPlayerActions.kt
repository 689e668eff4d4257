/*
 * Handles the video player's control clicks, with the constructor's kind choosing the branch: 0
 * toggles mute, 1 and 5+ forward to the speed panel, 2 and 3 seek, 4 applies a chosen speed. Each
 * branch casts its argument to the type it needs, mostly View and PlaybackSpeed for kind 4, so a
 * wrong argument throws ClassCastException. Every branch returns Unit. The mute branch keeps the
 * player flag, the shared video manager and stored preferences in step.
 */
package video

import android.view.View

import com.g2.app.ui.video.CustomVideoPlayer

import core.ContextProvider
import playback.PlaybackSpeed
import player.VideoManagerProvider
import util.AppUtils

// Click callbacks of the player controls; kind selects which one this instance runs.
class CustomVideoPlayerActions(
    val player: CustomVideoPlayer,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val view = p1 as View
                // The new state comes from the player's own flag, so each click flips it relative
                // to what the player last held.
                val muted = !player.muted
                player.muted = muted
                // Apply the new mute state to the active player as well.
                val manager = VideoManagerProvider.instance()
                manager.needMute = muted
                manager.playerManager?.setNeedMute(muted)
                player.updateMuteIcon()
                // The preference gets player.muted after the flip, so the stored value matches the
                // new state; apply() writes it in the background.
                val editor = AppUtils.getPreferences(ContextProvider.getContext()).edit()
                editor.putBoolean("pref_video_mute", player.muted)
                editor.apply()
                return Unit
            }

            1 -> {
                CustomVideoPlayer.onSpeedClick(player, p1 as View)
                return Unit
            }

            2 -> {
                val view = p1 as View
                // Kinds 2 and 3 differ only in the Boolean passed to seekRelative: false here,
                // true in kind 3.
                CustomVideoPlayer.seekRelative(player, false)
                return Unit
            }

            3 -> {
                val view = p1 as View
                CustomVideoPlayer.seekRelative(player, true)
                return Unit
            }

            4 -> {
                CustomVideoPlayer.applySpeed(player, p1 as PlaybackSpeed)
                return Unit
            }

            else -> {
                // Any kind other than 0 to 4 lands here.
                CustomVideoPlayer.hideSpeedPanel(player, p1 as View)
                return Unit
            }
        }
    }
}
