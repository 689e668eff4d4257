/*
 * Full-screen dialog that shows queued image ads one at a time, each with a countdown whose end
 * calls dismiss. onCreate fills the queue from the arguments and onViewCreated shows the first ad;
 * AdClickHandler shows later ones. Each showAd call replaces timerUtils. The timer is cancelled on
 * pause, on view destruction and on dismiss, and restarted on resume if it was running. onStart
 * makes the window edge-to-edge with hidden system bars and keeps the close button clear of
 * display cutouts.
 */
package app.ad

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.ads.AdImageLoader
import ui.binding.ActivityBaseBinding
import app.feed.ClickActionHandler
import app.feed.TaskDispatcher
import app.util.CountdownTimer
import app.version.VersionEntryLog
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.TransitionFactory
import com.g2.app.R
import com.g2.app.data.entity.ImageAdEntity
import com.google.android.gms.internal.measurement.r1_2
import kotlinx.coroutines.launch

class AdDialogFragment : BaseDialogFragment() {

    /**
     * Read from the "open_from" argument; onResume compares it with "進版" to decide whether to log
     * a version entry.
     */
    lateinit var from: String
    /**
     * Ads not yet shown, in argument order; pollAd takes from the front, so each queued ad is
     * handed out once.
     */
    private val adQueue = ArrayList<ImageAdEntity>()
    /**
     * Uninitialized until the first showAd call, which is why the other uses check isInitialized
     * first.
     */
    lateinit var timerUtils: CountdownTimer

    /** The current ad's countdown, once an ad is shown. */
    val controller: CountdownTimer?
        get() = if (::timerUtils.isInitialized) timerUtils else null
    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses in onStart and showAd rely on
     * the view existing.
     */
    var binding: ActivityBaseBinding? = null
    /**
     * Called from both dismiss and onDestroyView, each time only while a dialog exists.
     */
    var onDismissListener: DialogInterface.OnDismissListener? = null
    /** Whether the countdown was running when the dialog paused, so resuming starts it again. */
    private var resumeCountdown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        from = arguments?.getString("open_from").orEmpty()
        val args = arguments
        val ads = if (args != null) {
            // On Android 14 and later the class-typed overload is used; earlier releases use the
            // untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                args.getParcelableArrayList("extra_ad", ImageAdEntity::class.java)
            } else {
                args.getParcelableArrayList<ImageAdEntity>("extra_ad")
            }
        } else {
            null
        }
        // A missing argument bundle or key leaves the queue empty, and onViewCreated then shows
        // nothing.
        ads?.let { adQueue.addAll(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are bound by hand; a missing ID fails at once with a NullPointerException naming
        // the resource.
        val view = layoutInflater.inflate(R.layout.dialog_image_ad, null, false)
        val i = R.id.iv_back
        val btnClose = ViewBindings.findChildViewById<ImageView>(view, i)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
        val i2 = R.id.ivGif
        val ivGif = ViewBindings.findChildViewById<ImageView>(view, i2)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i2))
        val i1 = R.id.tv_ad_close
        val tvCountdown = ViewBindings.findChildViewById<TextView>(view, i1)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i1))
        val i3 = R.id.tv_level_up
        val tvLevelUp = ViewBindings.findChildViewById<TextView>(view, i3)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i3))
        val layout = view as ConstraintLayout
        binding = ActivityBaseBinding(layout, btnClose, ivGif, tvCountdown, tvLevelUp, 2)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With an empty queue the dialog opens with no ad and no timer.
        pollAd()?.let { showAd(it) }
    }

    override fun onStart() {
        super.onStart()
        // From Android 9, the window draws behind hidden status and navigation bars, which show
        // briefly when swiped in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (dialog?.window)?.let { win ->
                WindowCompat.setDecorFitsSystemWindows(win, false)
                WindowInsetsControllerCompat(win, win.decorView).apply {
                    hide(WindowInsetsCompat.Type.statusBars())
                    hide(WindowInsetsCompat.Type.navigationBars())
                    systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Short-edges mode lets content extend into the cutout area; the attributes are
                // assigned back so the window applies the change.
                dialog?.window?.attributes?.apply {
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }?.let { lp ->
                    dialog?.window?.attributes = lp
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val btnClose = binding!!.btnClose as ImageView
                // The close button's current margins become the base that CutoutMarginListener
                // adds cutout insets to.
                val marginParams = btnClose.layoutParams as ConstraintLayout.LayoutParams
                val left = marginParams.leftMargin
                val topMargin = marginParams.topMargin
                val right = marginParams.rightMargin
                val bottom = marginParams.bottomMargin
                (binding!!.root as ConstraintLayout).setOnApplyWindowInsetsListener(
                    CutoutMarginListener(marginParams, left, topMargin, right, bottom)
                )
            }
        }
        // -1 is MATCH_PARENT in both directions; with a transparent background and cancelling
        // disabled, the dialog closes only through code that calls dismiss.
        dialog?.window?.setLayout(-1, -1)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.window?.setWindowAnimations(R.style.FlipHorizontalDialogAnimation)
    }

    override fun onResume() {
        super.onResume()
        if (from == "進版") VersionEntryLog(3).record()
        // resumeCountdown is true only if timerUtils was initialized at pause, so this call never
        // reaches an uninitialized property.
        if (resumeCountdown) timerUtils.start()
    }

    override fun onPause() {
        super.onPause()
        // timerUtils exists only after showAd has run. The guard avoids an uninitialized-property
        // exception when no ad was shown. A running countdown starts again (from its full time) on resume.
        resumeCountdown = ::timerUtils.isInitialized && timerUtils.isRunning
        if (::timerUtils.isInitialized) timerUtils.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (::timerUtils.isInitialized) timerUtils.cancel()
        dialog?.let { onDismissListener?.onDismiss(it) }
        // Releases the views; binding stays null until onCreateView runs again.
        binding = null
    }

    override fun dismiss() {
        // The countdown is cancelled first so its end callback cannot call dismiss a second time,
        // and the listener is notified while the dialog still exists.
        if (::timerUtils.isInitialized) timerUtils.cancel()
        dialog?.let { onDismissListener?.onDismiss(it) }
        super.dismiss()
    }

    /**
     * Removes and returns the head of the queue, or null when it is empty; with [A, B], calls
     * return A, then B, then null.
     */
    fun pollAd(): ImageAdEntity? {
        if (adQueue.isEmpty()) return null
        val iterator = adQueue.listIterator()
        if (iterator.hasNext()) {
            val ad = iterator.next()
            iterator.remove()
            return ad
        }
        return null
    }

    fun showAd(ad: ImageAdEntity) {
        // Returns silently unless the fragment is attached and not being removed. A null ad.time
        // gives a countdown of 0.
        if (!isAdded || isDetached || isRemoving) return
        timerUtils = CountdownTimer(ad.time ?: 0, null) { dismiss() }
        val onImageReady = TaskDispatcher(17, this)
        // The load runs in lifecycleScope, so it ends with the fragment, and the attachment check
        // is repeated because the state can change before the coroutine runs. Glide fits the image
        // to center at a 144 by 300 override, gives up after 10 seconds, uses no transition, and
        // reports results to onImageReady.
        lifecycleScope.launch {
            if (isAdded && !isDetached && !isRemoving) {
                (AdImageLoader
                    .loadGif(requireContext(), ad.image) as com.bumptech.glide.RequestBuilder<Drawable>)
                    .listener(TaskRequestListener(onImageReady))
                    .apply(RequestOptions.fitCenterTransform())
                    .apply(RequestOptions().timeout(10000))
                    .transition(
                        GenericTransitionOptions<Drawable>().transition(
                            TransitionFactory<Drawable> { _, _ -> NoTransition.get() }
                        )
                    )
                    .override(144, 300)
                    .dontAnimate()
                    .into(binding!!.ivGif as ImageView)
            }
        }
        // Click targets are rebound for each ad: the image passes this ad to ClickActionHandler,
        // and the level-up text opens the plan screen through AdClickHandler kind 0.
        r1_2.M(binding!!.ivGif as ImageView, ClickActionHandler(ad, this, 8))
        r1_2.M(binding!!.tvLevelUp as TextView, AdClickHandler(this, 0))
    }

    companion object {
        val TAG: String = AdPopupFragment::class.java.simpleName
    }
}
