/*
 * Bundles unrelated adapters behind one class: most interface methods cast their untyped argument
 * to the expected type and pass it to one library call, or do nothing. Within this class only
 * provide() reads kind, and it uses kind to pick one setting to return. setCornerRadius copies a
 * CardView's padding flags into its rounded background and then sizes the shadow padding from
 * them. The companion keeps timeouts in a list sorted by due time behind a sentinel head:
 * scheduleTimeout inserts nodes and starts the watchdog thread when needed, and takeNext removes a
 * due node, waits, or reports a long idle spell.
 */
package app.media

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import app.account.AccountViewModel
import app.account.ProviderFunction
import app.cache.Sizer
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import app.frame.FrameCache
import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import app.io.Streams
import app.io.timeout.WatchdogThread
import app.io.timeout.WatchedTimeout
import app.media.source.DataSourceSetter
import app.pool.PoolTracker
import app.ui.ads.AdButton
import app.ui.card.CardDelegate
import app.ui.card.RoundedBackground
import app.ui.card.ShadowPadding
import app.ui.fragment.FragmentAttachListener
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.L3
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.P2_2
import com.google.android.gms.internal.measurement.Q2_2
import com.google.android.gms.internal.measurement.R2_2
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.measurement.X2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.h4
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.k4
import com.google.android.gms.internal.measurement.l4_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import java.io.Closeable
import java.io.IOException
import java.util.concurrent.TimeUnit
import v4.DecodedBuffer

class MediaHelper(@JvmField val kind: Int) : FrameCache, FragmentAttachListener, AccountViewModel, AdButton, ComponentFactory<Any?>, DataSourceSetter, PoolTracker, Sizer {

    /**
     * Frame caching is a no-op here: this getter, peekReference and takeReference return null,
     * hasReference returns false, and both put methods drop the reference, so callers always see a
     * miss.
     */
    override val reference: CloseableReference<Bitmap>?
        get() {
            return null
        }

    override fun peekReference(value: Int): CloseableReference<Bitmap>? {
        return null
    }

    override fun hasReference(value: Int): Boolean {
        return false
    }

    override fun putReference(key: Int, bitmapReference: CloseableReference<Bitmap>) {
    }

    override fun cacheReference(key: Int, bitmapReference: CloseableReference<Bitmap>) {
    }

    override fun takeReference(): CloseableReference<Bitmap>? {
        return null
    }

    /**
     * Empties the list in place; a null or non-list argument fails on the cast instead of being
     * ignored.
     */
    override fun clearList(value: Any?) {
        val list = value as MutableList<*>
        list.clear()
    }

    override fun clear() {
    }

    /**
     * A null argument passes the nullable cast and goes on to Streams.close; an IOException from
     * closing is swallowed, so the caller does not see it.
     */
    override fun closeQuietly(value: Any?) {
        val closeable = value as Closeable?
        try {
            Streams.close(closeable)
        } catch (e: IOException) {
        }
    }

    /**
     * Measures a cache entry by the decoded buffer's byte count; an entry of any other type throws
     * on the cast.
     */
    override fun sizeOf(value: Any?): Int {
        return (value as DecodedBuffer).byteCount()
    }

    override fun attachFragment(value: FragmentActivity?) {
    }

    /**
     * Firebase component factory: takes FirebaseApp, Context and Subscriber from the container and
     * passes them to AnalyticsConnectorImpl.getInstance; a null container throws at the !! before
     * any lookup.
     */
    override fun create(container: ComponentContainer?): Any? {
        return com.google.firebase.analytics.connector.AnalyticsConnectorImpl.getInstance(container!!.get(com.google.firebase.FirebaseApp::class.java), container.get(Context::class.java), container.get(com.google.firebase.events.Subscriber::class.java))
    }

    /**
     * Both setSource overloads expect a ParcelFileDescriptor and hand its file descriptor to the
     * platform reader; the descriptor is not closed here, so the caller must close it.
     */
    override fun setSource(value: MediaMetadataRetriever, inputStream: Any?) {
        value.setDataSource((inputStream as ParcelFileDescriptor).fileDescriptor)
    }

    @Throws(IOException::class)
    override fun setSource(value: MediaExtractor, inputStream: Any?) {
        value.setDataSource((inputStream as ParcelFileDescriptor).fileDescriptor)
    }

    /**
     * Each branch except kind 9 first touches ProviderFunction.registry, and most also call a
     * holder's get(). Each then reads one value with b() and casts it to Boolean, Long, Int or
     * String?. Any kind outside 5..17 falls to the else branch.
     */
    override fun provide(): Any? {
        return when (kind) {
            5 -> {
                ProviderFunction.registry
                j4_2.b.a.a as k4
                l4_2.a.b() as Boolean
            }
            // Long settings narrowed with toInt keep only the low 32 bits, so 4294967297L becomes
            // 1; this applies to kinds 6, 11, 15 and 16 and to the else branch.
            6 -> {
                ProviderFunction.registry
                V2_2.b.get()
                (X2.f0.b() as Long).toInt()
            }
            7 -> {
                ProviderFunction.registry
                L3.b.get()
                N3_2.f.b() as Boolean
            }
            8 -> {
                ProviderFunction.registry
                g4_2.b.a.a as h4
                i4_2.a.b() as Boolean
            }
            9 -> {
                P2_2.b.a.a as Q2_2
                R2_2.b.b() as Boolean
            }
            10 -> {
                ProviderFunction.registry
                V2_2.b.get()
                X2.l.b() as String?
            }
            11 -> {
                ProviderFunction.registry
                V2_2.b.get()
                (X2.H.b() as Long).toInt()
            }
            12 -> {
                ProviderFunction.registry
                L3.b.get()
                N3_2.e.b() as Boolean
            }
            13 -> {
                ProviderFunction.registry
                V2_2.b.get()
                X2.e.b() as Long
            }
            14 -> {
                ProviderFunction.registry
                V2_2.b.get()
                X2.F.b() as Long
            }
            15 -> {
                ProviderFunction.registry
                V2_2.b.get()
                (X2.q.b() as Long).toInt()
            }
            16 -> {
                ProviderFunction.registry
                V2_2.b.get()
                (X2.n.b() as Long).toInt()
            }
            17 -> {
                ProviderFunction.registry
                V2_2.b.get()
                X2.Y.b() as String?
            }
            else -> {
                ProviderFunction.registry
                V2_2.b.get()
                (X2.z.b() as Long).toInt()
            }
        }
    }

    fun setCornerRadius(corners: CardDelegate, value: Float) {
        val background = corners.background as RoundedBackground
        val context = corners.cardView as CardView
        val cardView = context.getUseCompatPadding()
        val preventCornerOverlap = context.getPreventCornerOverlap()
        // The background is stored and redrawn only when one of the three values changed, so
        // repeated calls with the same inputs cause no invalidation.
        if (value != background.padding || background.insetForPadding != cardView || background.insetForRadius != preventCornerOverlap) {
            background.padding = value
            background.insetForPadding = cardView
            background.insetForRadius = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Without compat padding the card reserves no shadow space, so all four paddings are
        // zeroed and the inset math is skipped.
        if (!context.getUseCompatPadding()) {
            corners.setShadowPadding(0, 0, 0, 0)
            return
        }
        val insetWidth = corners.background as RoundedBackground
        val applySwipeDelta = insetWidth.padding
        val min = insetWidth.radius
        val commitCustomSwDelta = context.getPreventCornerOverlap()
        // The horizontal and vertical insets are each rounded up to whole pixels, e.g. 3.2 becomes
        // 4 and 3.0 stays 3. Left and right take the horizontal inset; top and bottom take the
        // vertical one.
        val applySwipeDelta2 = ShadowPadding.horizontal(applySwipeDelta, min, commitCustomSwDelta)
        val ceil = Math.ceil(applySwipeDelta2.toDouble()).toInt()
        val millis = ShadowPadding.vertical(applySwipeDelta, min, commitCustomSwDelta)
        val vertical = Math.ceil(millis.toDouble()).toInt()
        corners.setShadowPadding(ceil, vertical, ceil, vertical)
    }

    companion object {

        /** The data-store files the data wipe clears. */
        @JvmField
        val cache: app.storage.CacheStore = app.storage.CacheStore

        // Inserts the node into the watchdog queue, which is ordered by time left.
        @JvmStatic
        fun scheduleTimeout(node: WatchedTimeout, timeoutNanos: Long, hasDeadline: Boolean) {
            WatchedTimeout.lock
            // The head is a sentinel that holds no timeout. It is created whenever it is null, and
            // that also starts a new watchdog thread. Marking the thread as a daemon keeps it from
            // holding the JVM open.
            if (WatchedTimeout.head == null) {
                WatchedTimeout.head = WatchedTimeout()
                val thread: Thread = WatchdogThread("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val now = System.nanoTime()
            // When both a timeout and a deadline are set, the earlier one wins: with now=1000,
            // timeout=500 and a deadline of 1300, min(500, 300)+1000 gives 1300. A zero timeout
            // with no deadline is rejected with AssertionError.
            if (timeoutNanos != 0L && hasDeadline) {
                node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = timeoutNanos + now
            } else {
                if (!hasDeadline) {
                    throw AssertionError()
                }
                node.timeoutAt = node.deadlineNanoTime()
            }
            // Nodes are compared by time left from now, not by raw nanoTime values, so the order
            // stays correct even if nanoTime wraps. The strict < puts a node after any existing
            // nodes with the same time left.
            val remainingNanos: Long = node.timeoutAt - now
            var prev: WatchedTimeout = WatchedTimeout.head!!
            var next: WatchedTimeout?
            while (true) {
                next = prev.next
                if (next == null || remainingNanos < next.timeoutAt - now) {
                    break
                }
                prev = next
            }
            node.next = next
            prev.next = node
            // Only an insert at the front changes the earliest due time that the watchdog waits
            // on, so only that case wakes it to recompute its wait.
            if (prev === WatchedTimeout.head) {
                WatchedTimeout.condition.signal()
            }
        }

        // Returns the timed-out node, the head when idle too long, or null after waiting.
        @JvmStatic
        @Throws(InterruptedException::class)
        fun takeNext(): WatchedTimeout? {
            val head = WatchedTimeout.head!!
            val next = head.next
            // On an empty queue, head is returned only if the queue is still empty after the full
            // idle period. A wake that comes early or finds new work returns null, so the caller
            // can tell the two cases apart.
            if (next == null) {
                val startNanos = System.nanoTime()
                WatchedTimeout.condition.await(WatchedTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                val current = WatchedTimeout.head!!
                return if (current.next == null && System.nanoTime() - startNanos >= WatchedTimeout.idleTimeoutNanos) {
                    WatchedTimeout.head
                } else {
                    null
                }
            }
            val now = System.nanoTime()
            val waitNanos = next.timeoutAt - now
            // If the first node is not yet due, the wait lasts only until its due time, and null
            // makes the caller check again, because scheduleTimeout may have changed the queue in
            // the meantime.
            if (waitNanos > 0L) {
                WatchedTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // The due node is unlinked from the front and its next link is cleared before it is
            // marked with state 2 and returned.
            val current = WatchedTimeout.head!!
            current.next = next.next
            next.next = null
            next.state = 2
            return next
        }

        @JvmStatic
        fun deleteCacheFile(application: Context, url: String) {
            try {
                c_2.i(application, url).delete()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
