package app.util2

import android.widget.ImageView
import android.widget.TextView
import app.ad.AdDialogFragment
import app.ui.browse.ListFragment
import app.util.CountdownTimer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.newMediaQueueItem
import ui.binding.ActivityBaseBinding
import ui.binding.PagerBinding

/*
 * The shrunk names MultiTypeHandler uses for members of library and screen classes, bridged to
 * the real ones.
 */

/** Fragment.isAdded. */
internal fun AdDialogFragment.r(): Boolean = isAdded

/** Fragment.isDetached. */
internal val AdDialogFragment.B: Boolean
    get() = isDetached

/** Fragment.isRemoving. */
internal val AdDialogFragment.l: Boolean
    get() = isRemoving

/** The ad dialog's countdown text. */
internal val ActivityBaseBinding.countdownText: TextView
    get() = tvCountdown as TextView

/** The ad dialog's close button. */
internal val ActivityBaseBinding.closeImage: ImageView
    get() = btnClose as ImageView

/** MediaQueueItem's fields: a the media, d the start time, e the playback duration, f the preload time. */
internal val MediaQueueItem.a: MediaInfo?
    get() = media

internal val MediaQueueItem.d: Double
    get() = startTime

internal val MediaQueueItem.e: Double
    get() = playbackDuration

internal val MediaQueueItem.f: Double
    get() = preloadTime

/** MediaQueueItem's full constructor (package-private in the library). */
internal fun MediaQueueItem(
    media: MediaInfo?,
    itemId: Int,
    autoplay: Boolean,
    startTime: Double,
    playbackDuration: Double,
    preloadTime: Double,
    activeTrackIds: LongArray?,
    customData: String?,
): MediaQueueItem = newMediaQueueItem(media, itemId, autoplay, startTime, playbackDuration, preloadTime, activeTrackIds, customData)

/** The ad dialog's countdown (set once an ad is shown). */
internal val AdDialogFragment.timerUtils: CountdownTimer
    get() = controller!!

/** Loads the list again (without a pull-to-refresh layout to finish when null). */
internal fun ListFragment.reload(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout?) = loadData(refreshLayout)

/** The list page's pull-to-refresh layout (its binding's second view). */
internal val PagerBinding.refreshLayout: SmartRefreshLayout
    get() = second1 as SmartRefreshLayout

/** SmartRefreshLayout's current state. */
internal val SmartRefreshLayout.N0: RefreshState
    get() = state

/** Leaves the intro for the main screen (IntroEvent.COMPLETE). */
internal fun com.g2.app.ui.intro.IntroActivity.enterMain() {
    startActivity(android.content.Intent(this, com.g2.app.ui.MainActivity::class.java))
    finish()
}

/** The intro screen's view model. */
internal val com.g2.app.ui.intro.IntroActivity.viewModel: app.feed.BaseViewModel
    get() = provideViewModel()
