/*
 * Routes many callback interfaces through one object whose kind and untyped target choose the
 * behavior: each method casts target to the type it needs, so a target of the wrong type fails
 * with ClassCastException. The timer callbacks branch on kind: 4 drives an ad dialog's countdown
 * and close button, 6 drives the intro screen's repeating timer, and any other kind drives a video
 * screen's timer. The cast request callbacks set a result on a MediaClient and then notify its
 * progress listeners. Several other methods call into a k_2 target.
 */
package app.ui.callback

import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ad.CloseClickListener
import app.ad.VideoAdDialogFragment
import app.cache.CacheEventListener
import app.cache.Segment
import app.util3.CastNamespaceSource
import app.cast.MediaClient
import app.cast.MediaResult
import app.cast.ProgressListener
import app.cast.client.CastApiClient
import app.cast.client.CastService
import app.cast.client.CastServiceClient
import app.cast.client.RemoteCall
import app.cast.client.RemoteResultCallback
import app.cast.client.RequestErrorData
import app.cast.image.BitmapCallback
import app.cast.image.ImageLoader
import app.cast.media.RequestTrackerCallback
import app.collections.PlanQueue
import app.misc.support.AuthScreen
import app.net.Endpoint
import app.net.RequestUrl
import app.net.connection.CallHandle
import app.net.connection.ExchangeStep
import app.net.connection.NetCall
import app.net.connection.ResponseResult
import app.tasks.ResultSource
import app.ui.binding.TimerBarBinding
import app.ui.step.StepController
import app.util.math.MathUtils
import app.util.timer.TimerListener
import app.util.timer.TimerUtils
import com.g2.app.ui.intro.IntroActivity
import com.g2.app.ui.video.VideoActivity
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.r1_2
import com.google.gson.k_2
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

class TaggedCallback : RemoteCall, BitmapCallback, RequestTrackerCallback, TimerListener, CacheEventListener, CallHandle {

    @JvmField
    val kind: Int

    /**
     * Every method casts this payload, so it must match the method in use, e.g. a MediaClient for
     * the request callbacks or the namespace array for accept.
     */
    @JvmField
    var target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    // The client argument is not kept; only the namespaces are stored.
    constructor(client: CastApiClient?, namespaces: Array<String>?) {
        // accept later reads target as this namespace array.
        this.kind = 3
        this.target = namespaces
    }

    constructor(kind: Int) {
        // Access order means that reads move an entry to the end, so iteration starts at the least
        // recently used entry. Any other kind leaves target null.
        this.kind = kind
        // Kind 10 holds an access-ordered map.
        this.target = if (kind == 10) LinkedHashMap<Any?, Any?>(0, 0.75f, true) else null
    }

    override fun matchesUrl(url: RequestUrl): Boolean {
        return (target as k_2).a(url)
    }

    /**
     * Sends the namespaces to the cast service as one-way transaction 5. The RemoteResultCallback
     * wrapping the ResultSource is written first, and because a parcel is read back in write
     * order, it must come before the array.
     */
    override fun accept(input: Any?, output: Any?) {
        val serviceClient = input as CastServiceClient
        val resultSource = output as ResultSource
        val callback = RemoteResultCallback(0, resultSource)
        val service = serviceClient.getService() as CastService
        val namespaces = target as Array<String>?
        val parcel = service.obtainParcel()
        com.google.android.gms.internal.cast.t.d(parcel, callback)
        parcel.writeStringArray(namespaces)
        service.transactOneway(parcel, 5)
    }

    // Only the argument and target types are checked.
    override fun onPut(removed: Any?) {
        val key = removed as AuthScreen?
        target as Segment
    }

    /**
     * Like onPut, this only checks types: a non-null key of another type, or a target that is not
     * a Segment, throws.
     */
    override fun onMiss(removed: Any?) {
        val key = removed as AuthScreen?
        target as Segment
    }

    override fun onHit(removed: Any?) {
        val key = removed as AuthScreen?
        target as Segment
    }

    /**
     * When the countdown ends, kind 4 swaps the ad timer for a working close button, while the
     * other kinds restart their screen's timer so the countdown repeats.
     */
    override fun onFinish() {
        when (kind) {
            4 -> {
                val dialog = target as VideoAdDialogFragment
                if (dialog.r() && !dialog.B && !dialog.l) {
                    r1_2.I(dialog.binding!!.timerText as TextView)
                    dialog.timerUtils.cancel()
                    // The same condition is tested again after the timer is cancelled, and the
                    // close button is wired only if it still holds.
                    if (dialog.r() && !dialog.B && !dialog.l) {
                        r1_2.M(dialog.binding!!.closeButton as ImageView, CloseClickListener(dialog, 1))
                        r1_2.X(dialog.binding!!.closeButton as ImageView)
                    }
                }
            }
            6 -> {
                val intro = target as IntroActivity
                val timer = intro.timerLazy
                // A destroyed or finishing activity is skipped, so no timer restarts for a screen
                // that is going away.
                if (!intro.isDestroyed && !intro.isFinishing) {
                    (timer.value as TimerUtils).cancel()
                    (timer.value as TimerUtils).start()
                }
            }
            else -> {
                val detail = target as VideoActivity
                if (!detail.isDestroyed && !detail.isFinishing) {
                    detail.timerUtils().cancel()
                    detail.timerUtils().start()
                }
            }
        }
    }

    override fun onTick(timeMs: Long) {
        when (kind) {
            4 -> {
                val dialog = target as VideoAdDialogFragment
                if (dialog.r() && !dialog.B && !dialog.l) {
                    // Milliseconds are rounded to whole seconds, not truncated: 4600 ms gives 5
                    // and 4400 ms gives 4. The result is stored in secondsLeft and shown as plain
                    // digits.
                    val totalSeconds = MathUtils.roundToInt(timeMs / 1000.0f)
                    dialog.secondsLeft = totalSeconds
                    val display = totalSeconds.toString()
                    (dialog.binding!!.timerText as TextView).setText(display)
                }
            }
            6 -> {
                val intro = target as IntroActivity
                if (!intro.isDestroyed && !intro.isFinishing) {
                    // Shrinks three parts of the formatted time to 10 dp: the character at index
                    // 3, the one at index 8, and everything from index 13 to the end. Text shorter
                    // than 13 characters makes setSpan throw.
                    val text = r1_2.u(intro, timeMs)
                    val spannable = SpannableString(text)
                    spannable.setSpan(AbsoluteSizeSpan(10, true), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(AbsoluteSizeSpan(10, true), 8, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(AbsoluteSizeSpan(10, true), 13, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ((intro.binding.timerBar as TimerBarBinding).timeText as TextView).setText(spannable)
                }
            }
            else -> {
                val detail = target as VideoActivity
                if (!detail.isDestroyed && !detail.isFinishing) {
                    // Uses the same span layout as the intro branch, so the same 13-character
                    // minimum applies.
                    val text = r1_2.u(detail, timeMs)
                    val spannable = SpannableString(text)
                    spannable.setSpan(AbsoluteSizeSpan(10, true), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(AbsoluteSizeSpan(10, true), 8, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(AbsoluteSizeSpan(10, true), 13, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ((detail.binding.timerBar as TimerBarBinding).timeText as TextView).setText(spannable)
                }
            }
        }
    }

    /**
     * accepts, entry, store, isReady and getStep all work on a k_2 target; isReady is true exactly
     * when the NetCall in its k field is canceled.
     */
    override fun accepts(message: ResponseResult?): Boolean {
        return (target as k_2).d(message)
    }

    override val entry: Endpoint
        get() = (target as k_2).i as Endpoint

    /**
     * Passes the bitmap, which may be null, to the loader under the fixed code 3.
     */
    override fun onBitmapLoaded(bitmap: Bitmap?) {
        (target as ImageLoader).deliverImage(3, bitmap)
    }

    override val store: PlanQueue
        get() {
            val value = (target as k_2).o as PlanQueue
            return value
        }

    override fun onRequestReplaced(malformedUrl: String?, responseCode: Long, bytesTransferred: Long, contentLength: Long) {
        val value = target as MediaClient
        // The result is set before the listeners run. If a result was already set, the
        // IllegalStateException is only logged and the listeners are still notified. Looping over
        // a CopyOnWriteArrayList walks a snapshot, so a listener may unregister during the loop.
        try {
            // 2103 is the status reported for a replaced request.
            val status = Status(2103, null, null, null)
            value.setResult(MediaResult(status, 1))
        } catch (e: IllegalStateException) {
            val logger = CastNamespaceSource.logger
            Log.e(logger.tag, logger.format("Result already set when calling onRequestReplaced"), e)
        }
        for (listener in value.listenerRegistry.listeners as CopyOnWriteArrayList<ProgressListener>) {
            listener.onRequestUpdate(
                malformedUrl,
                responseCode,
                2103,
                bytesTransferred,
                contentLength
            )
        }
    }

    override fun onRequestCompleted(malformedUrl: String?, responseCode: Long, statusCode: Int, errorMessage: Any?, bytesTransferred: Long, contentLength: Long) {
        val value = target as MediaClient
        // Follows the same steps as onRequestReplaced, but uses the given status code and result
        // type 2.
        try {
            val status = Status(statusCode, null, null, null)
            val errorData = if (errorMessage is RequestErrorData) errorMessage else null
            value.setResult(MediaResult(status, 2))
        } catch (e: IllegalStateException) {
            val logger = CastNamespaceSource.logger
            Log.e(logger.tag, logger.format("Result already set when calling onRequestCompleted"), e)
        }
        for (listener in value.listenerRegistry.listeners as CopyOnWriteArrayList<ProgressListener>) {
            listener.onRequestUpdate(
                malformedUrl,
                responseCode,
                statusCode,
                bytesTransferred,
                contentLength
            )
        }
    }

    override val isReady: Boolean
        get() = ((target as k_2).k as NetCall).isCanceled()

    override fun getStep(): ExchangeStep {
        return (target as k_2).c()
    }

    /**
     * The view is hidden only when it has a parent, but the step controller moves to step 0 in
     * every case.
     */
    fun hideIfAttached(view: View) {
        val parent2 = view.parent
        if (parent2 != null) {
            view.visibility = View.GONE
        }
        val stepView = target as StepController
        stepView.moveTo(0)
    }
}
