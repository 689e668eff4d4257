/*
 * Gathers many unrelated callback interfaces into one handler, where kind and target together
 * choose what it acts on. Each method casts target to the type it needs, so calling a method on a
 * handler built for another variant throws ClassCastException. Several methods cast target to one
 * of two maps: y_2 maps keys to one scope or a B_2 set of scopes, and a string-keyed LinkedHashMap
 * collects typed values for buildData. Other methods build and validate Cast queue items, write
 * binder parcels, drive an ad countdown, pad bitmaps, and forward intro and list events.
 */
package app.util2

import S0.v_2
import S0.x0_2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import com.g2.app.data.entity.ImageAdEntity
import com.g2.app.ui.favorite.FavoriteActivity
import com.g2.app.ui.intro.IntroActivity
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.cast.t
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.gms.internal.measurement.z1_2

import org.json.JSONException
import org.json.JSONObject

import app.ui.browse.ListFragment
import app.ui.base.OnItemClickListener
import app.ui.paging.RefreshCallback

import r.B_2
import r.y_2

import t1.N_2

import app.ad.AdDialogClickListener
import app.ad.AdDialogFragment
import app.intro.IntroEvent
import app.intro.IntroStartTask
import app.intro.ui.IntroContinueTask
import app.onboarding.IntroCallback
import app.report.ReportEvent
import app.timer.TimerListener

/**
 * Shared callback implementation; [kind] selects the variant and [target] holds the
 * object that variant works on.
 */
class MultiTypeHandler(
    val kind: Int,
    val target: Any?,
) : O6.d_2, h6.a_2, n6.k_2, TimerListener, IntroCallback, m4.m_2, RefreshCallback, OnItemClickListener,
    v_2 {

    /**
     * Stores names as target with kind 4, which sends accept down the string-array binder branch;
     * transaction is not kept.
     */
    constructor(transaction: j6.p_2, names: Array<String>) : this(4, names)

    /**
     * The check inside also runs only after MediaQueueItem has been constructed, and a null info
     * then ends in IllegalArgumentException.
     */
    constructor(info: MediaInfo?) : this(
        0,
        MediaQueueItem(info, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0, null, null).also {
            if (info == null) {
                throw IllegalArgumentException("media cannot be null.")
            }
        },
    )

    /**
     * Field parsing is left to MediaQueueItem(json), and its JSONException propagates to the
     * caller.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(0, MediaQueueItem(json))

    /**
     * Kind 14 gets the y_2 map used by add, remove and removeScope; every other kind gets the
     * LinkedHashMap used by put, putAll and buildData.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            14 -> y_2<Any, Any>()
            else -> LinkedHashMap<String, Any?>()
        },
    )

    /**
     * Returns true unless the refresh layout's state is Refreshing; a null binding throws
     * NullPointerException through the !! operator.
     */
    override fun isNotRefreshing(): Boolean {
        val binding = (target as ListFragment).binding!!
        return binding.refreshLayout.N0 != com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing
    }

    /**
     * Kind 4 writes the names array, and every other kind writes the TelemetryData, each to its
     * own service reached through the client's s().
     */
    override fun accept(client: Any?, source: Any?) {
        when (kind) {
            4 -> {
                val gmsClient = client as j6.q_2
                val completion = source as O6.i_2
                val callback = j6.o_2(1, completion)
                val service = gmsClient.s() as j6.g_2
                val names = target as Array<String>
                val parcel = service.h()
                // The callback is written before the names, so the receiving side must read them
                // in that same order.
                t.d(parcel, callback)
                parcel.writeStringArray(names)
                service.m0(parcel, 6)
            }
            else -> {
                val gmsClient = client as r6.c_2
                val completion = source as O6.i_2
                val service = gmsClient.s() as r6.a_2
                val data: Parcelable? = target as TelemetryData?
                val parcel = Parcel.obtain()
                // The leading int is a presence flag: 0 means no telemetry follows, and 1 means
                // the parcelable is written next.
                parcel.writeInterfaceToken(service.g)
                if (data == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    data.writeToParcel(parcel, 0)
                }
                try {
                    // Binder flag 1 is FLAG_ONEWAY, so no reply parcel is needed; recycle in
                    // finally releases the parcel even if transact throws.
                    service.f.transact(1, parcel, null, 1)
                } finally {
                    parcel.recycle()
                }
                // Reached only when transact returns without throwing.
                completion.b(null)
            }
        }
    }

    /**
     * Ignores the event, as f and k also do.
     */
    override fun b(event: Any?) {
    }

    /**
     * Runs only while r() is true and B and l are both false: it hides the countdown, cancels the
     * timer, then shows a close image whose click goes to AdDialogClickListener.
     */
    override fun onFinish() {
        val fragment = target as AdDialogFragment
        if (fragment.r() && !fragment.B && !fragment.l) {
            r1_2.I(fragment.binding!!.countdownText)
            fragment.timerUtils.cancel()
            if (fragment.r() && !fragment.B && !fragment.l) {
                r1_2.M(fragment.binding!!.closeImage, AdDialogClickListener(fragment, 1))
                r1_2.X(fragment.binding!!.closeImage)
                return
            }
        }
    }

    /**
     * d returns a slot index or, for a missing key, the bitwise inverse of the insertion slot.
     * Adding scope A gives A. Adding a different B then gives a B_2 holding A and B. Adding A
     * again leaves A unchanged because it is identical. An existing B_2 simply receives the scope.
     */
    fun add(key: Any, scope: Any) {
        val map = target as y_2<Any, Any>
        val index = map.d(key)
        val absent = index < 0
        val existing: Any? = if (absent) null else map.c[index]
        var value: Any = scope
        if (existing != null) {
            if (existing is B_2<*>) {
                (existing as B_2<Any>).a(scope)
                value = existing
            } else if (existing !== scope) {
                val set = B_2<Any>()
                set.a(existing)
                set.a(scope)
                value = set
            } else {
                value = existing
            }
        }
        if (absent) {
            // A missing key makes d return a negative value, so -6 becomes slot 5 here.
            val slot = index.inv()
            map.b[slot] = key
            map.c[slot] = value
            return
        }
        map.c[index] = value
    }

    /**
     * The remaining time is passed to p7.a_2.t as fractional seconds, so 4300 ms becomes 4.3f, and
     * the text is shown only if the binding still exists.
     */
    override fun onTick(millis: Long) {
        val fragment = target as AdDialogFragment
        if (fragment.r() && !fragment.B && !fragment.l) {
            val seconds = p7.a_2.t(millis / 1000.0f).toString()
            val binding = fragment.binding
            if (binding != null) {
                binding.countdownText.setText(seconds)
            }
        }
    }

    override fun f(event: Any?) {
    }

    /**
     * Reloads the list the same way onRefresh does.
     */
    override fun clear() {
        (target as ListFragment).reload(null)
    }

    /** Pads the bitmap into a 16:9 frame, centred vertically. */
    override fun h(bitmap: Bitmap?) {
        var padded: Bitmap? = null
        if (bitmap != null) {
            val width = bitmap.width
            val frameWidth = width.toFloat()
            val height = bitmap.height
            // For a 1280-pixel width: 9 * 1280 / 16 + 0.5 = 720.5, which truncates to 720.
            val frameHeight = (9.0f * frameWidth / 16.0f + 0.5f).toInt()
            // A 1280x600 bitmap gives top = 60 and is drawn from y 60 to 660. A bitmap taller than
            // the frame gives a negative top and is cropped evenly at both edges.
            val top = (frameHeight - height) / 2.0f
            val destination = RectF(0.0f, top, frameWidth, height + top)
            val config = bitmap.config
            // A bitmap without a config falls back to ARGB_8888.
            val framed = Bitmap.createBitmap(width, frameHeight, config ?: Bitmap.Config.ARGB_8888)
            Canvas(framed).drawBitmap(bitmap, null, destination, null)
            padded = framed
        }
        (target as h6.j_2).e(0, padded)
    }

    /**
     * Opens the entity's link through FavoriteActivity, then sends a ReportEvent carrying the
     * entity name and the value 3.
     */
    override fun onItemClick(position: Int, item: Any?) {
        val entity = item as ImageAdEntity
        r1_2.K(target as FavoriteActivity, entity.link)
        val name = entity.name
        ReportEvent("\u6536\u85cf", name, 3).send()
    }

    /**
     * Returns the same item after checking it. A NaN start time is allowed but a negative one is
     * not. Playback duration may be any value except NaN. Preload time must be both non-negative
     * and not NaN.
     */
    fun buildQueueItem(): MediaQueueItem {
        val item = target as MediaQueueItem
        if (item.a == null) {
            throw IllegalArgumentException("media cannot be null.")
        }
        if (!item.d.isNaN() && item.d < 0.0) {
            throw IllegalArgumentException("startTime cannot be negative or NaN.")
        }
        if (item.e.isNaN()) {
            throw IllegalArgumentException("playbackDuration cannot be NaN.")
        }
        if (item.f.isNaN() || item.f < 0.0) {
            throw IllegalArgumentException("preloadTime cannot be negative or Nan.")
        }
        return item
    }

    override fun k(event: Any?) {
    }

    override fun onRefresh() {
        (target as ListFragment).reload(null)
    }

    /**
     * The map is wrapped in g2.j_2 and handed to z1_2.p before the wrapper is returned.
     */
    fun buildData(): g2.j_2 {
        val data = g2.j_2(target as LinkedHashMap<String, Any?>)
        z1_2.p(data)
        return data
    }

    /**
     * A null value stores a null entry under the key rather than removing it. Allowed scalar and
     * boxed-array values are stored as given.
     */
    fun put(key: String, value: Any?) {
        val values = target as MutableMap<String, Any?>
        var stored: Any? = value
        if (value == null) {
            stored = null
        } else {
            val type = value::class
            // Primitive arrays are stored boxed; other unsupported types are rejected.
            if (!(type == Boolean::class || type == Byte::class || type == Int::class || type == Long::class ||
                    type == Float::class || type == Double::class || type == String::class ||
                    type == Array<Boolean>::class || type == Array<Byte>::class || type == Array<Int>::class ||
                    type == Array<Long>::class || type == Array<Float>::class || type == Array<Double>::class ||
                    type == Array<String>::class)
            ) {
                // Primitive arrays are copied element by element into boxed arrays, so
                // intArrayOf(1, 2) becomes Array<Int>(1, 2). Other types, such as Short, Char or
                // List, throw an exception naming the key and type.
                stored = when (type) {
                    BooleanArray::class -> {
                        val array = value as BooleanArray
                        Array(array.size) { array[it] }
                    }
                    ByteArray::class -> {
                        val array = value as ByteArray
                        Array(array.size) { array[it] }
                    }
                    IntArray::class -> {
                        val array = value as IntArray
                        Array(array.size) { array[it] }
                    }
                    LongArray::class -> {
                        val array = value as LongArray
                        Array(array.size) { array[it] }
                    }
                    FloatArray::class -> {
                        val array = value as FloatArray
                        Array(array.size) { array[it] }
                    }
                    DoubleArray::class -> {
                        val array = value as DoubleArray
                        Array(array.size) { array[it] }
                    }
                    else -> throw IllegalArgumentException("Key $key has invalid type $type")
                }
            }
        }
        values.put(key, stored)
    }

    /**
     * Keys are cast to String one at a time. A non-String key throws partway through, and the
     * entries stored before it stay in the map.
     */
    fun putAll(values: HashMap<*, *>) {
        for ((key, value) in values) {
            put(key as String, value)
        }
    }

    /**
     * Copies three inset values into the controller and calls e() to apply them, then returns the
     * insets unchanged, so they are not consumed.
     */
    override fun onApplyWindowInsets(view: View, insets: x0_2): x0_2 {
        val controller = target as q7.e_2
        controller.m = insets.a()
        controller.n = insets.b()
        controller.o = insets.c()
        controller.e()
        return insets
    }

    /**
     * Returns false when the key is absent. For a set, the key is dropped only when this removal
     * empties the set. A single value is matched with ==, while add and removeScope compare by
     * identity.
     */
    fun remove(key: Any, scope: Any): Boolean {
        val map = target as y_2<Any, Any>
        val existing = map.e(key) ?: return false
        if (existing is B_2<*>) {
            val set = existing as B_2<Any>
            val removed = set.j(scope)
            if (removed && set.g()) {
                map.g(key)
            }
            return removed
        }
        if (existing == scope) {
            map.g(key)
            return true
        }
        return false
    }

    /**
     * COMPLETE enters the main screen, RETRY restarts IntroStartTask through S9.x_2.s, and every
     * other event, including null, is ignored.
     */
    override fun handleIntroEvent(event: IntroEvent?, message: String?) {
        val activity = target as IntroActivity
        when (event) {
            IntroEvent.COMPLETE -> activity.enterMain()
            IntroEvent.RETRY -> {
                val viewModel = activity.viewModel
                S9.x_2.s(N_2.g(viewModel), null, null, IntroStartTask(viewModel, null), 3)
            }
            else -> return
        }
    }

    /**
     * Walks the map's metadata words, each holding the control bytes of eight slots. Every
     * matching scope is removed, and any key left with no scopes is deleted through h.
     */
    fun removeScope(scope: Any) {
        val map = target as y_2<Any, Any>
        val metadata = map.a
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // -0x7f7f7f7f7f7f7f80L is 0x8080808080808080: the group has at least one full slot.
                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Before the last group, (group - lastIndex) is negative, so its inverse is
                    // non-negative, ushr 31 gives 0 and 8 slots are checked. In the last group the
                    // inverse is -1, ushr 31 gives 1 and 7 slots are checked.
                    val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        // A control byte below 0x80 marks a full slot.
                        if ((slots and 0xffL) < 128L) {
                            // Group 2, slot 3 maps to entry index 2 * 8 + 3 = 19.
                            val index = (group shl 3) + slot
                            val value = map.c[index]
                            val empty: Boolean
                            if (value is B_2<*>) {
                                val set = value as B_2<Any>
                                set.j(scope)
                                empty = set.g()
                            } else {
                                empty = value === scope
                            }
                            if (empty) {
                                map.h(index)
                            }
                        }
                        // Moves the next slot's control byte into the low eight bits; only those
                        // bits are tested, so the sign-extending shift does no harm.
                        slots = slots shr 8
                    }
                    // Only the last group checks fewer than eight slots, so this ends the walk
                    // after it.
                    if (slotCount != 8) {
                        return
                    }
                }
                if (group == lastIndex) {
                    return
                }
                group++
            }
        }
    }

    /**
     * Passes the f6.b_2 held in the target's g, the name "joinApplication" and the task to
     * f6.b_2.f.
     */
    override fun t(task: O6.o_2?) {
        f6.b_2.f((target as f6.x_2).g as f6.b_2, "joinApplication", task)
    }

    /**
     * Passes IntroContinueTask to S9.x_2.s together with N_2.e(activity), as the RETRY branch does
     * with IntroStartTask.
     */
    override fun onContinue() {
        val activity = target as IntroActivity
        S9.x_2.s(N_2.e(activity), null, null, IntroContinueTask(activity, null), 3)
    }
}
