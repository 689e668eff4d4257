/*
 * Groups unrelated helpers for maps, lists, views, typefaces, ad conversion, byte escaping and
 * coroutine continuations. Apart from optimizeList, which uses wrapSingleton, none calls another.
 * The only shared state is the lookup fields and flags at the top, which make each reflective
 * lookup in clearUnthemedResourceCache run at most once, whether it succeeds or fails. That method
 * must find the class before it looks for the field, and it stops at the first lookup that came
 * back empty.
 */
package app.util3

import android.content.res.Configuration
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.util.LongSparseArray
import android.view.View

import app.data.model.AdBean
import app.entity.LandscapeAdEntity
import app.entity.MediumAdEntity
import app.entity.PortraitAdEntity
import app.entity.VideoAdSlot
import com.g2.app.App
import com.google.android.gms.internal.measurement.Q1_2

import K1.K_2

import work.B_2
import work.x_2

import java.lang.reflect.Field
import java.util.Collections

import androidx.lifecycle.MutableLiveData

object CompatUtils {
    var themedCacheField: Field? = null
    var fieldLookupDone = false

    var unthemedEntriesField: Field? = null
    var fieldLookupAttempted = false

    var themedResourceCacheClass: Class<*>? = null
    var classLookupAttempted = false

    // 按每批最多 999 项把 map 交给 each 处理
    fun forEachChunk(from: HashMap<Any?, Any?>, each: F9.c_2) {
        // With 2,500 entries, each is called three times, with 999, 999 and 502 entries; an empty
        // map gives no calls. The same map object is cleared after each full batch, so each must
        // copy anything it keeps.
        val to = HashMap<Any?, Any?>(999)
        var i = 0

        val iterator = from.keys.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            to.put(key, from[key])
            // i counts entries since the last batch, and the pre-increment makes the 999th entry
            // trigger the call.
            if (++i == 999) {
                each.invoke(to)
                to.clear()
                i = 0
            }
        }

        // Sends the partial batch left after the loop. It is skipped when the entry count is a
        // multiple of 999.
        if (i > 0) {
            each.invoke(to)
        }
    }

    // 通过反射清空 ThemedResourceCache 的 mUnthemedEntries
    fun clearUnthemedResourceCache(obj: Any?) {
        // After a ClassNotFoundException the flag still becomes true, so the class stays null and
        // every later call returns at the next check.
        if (!classLookupAttempted) {
            try {
                themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache")
            } catch (e: ClassNotFoundException) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e)
            }
            classLookupAttempted = true
        }

        val cacheClass = themedResourceCacheClass ?: return

        // The same one-time rule applies to the field lookup, guarded by fieldLookupDone.
        // isAccessible is set so the private field can be read.
        if (!fieldLookupDone) {
            try {
                unthemedEntriesField = cacheClass.getDeclaredField("mUnthemedEntries")
                unthemedEntriesField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e)
            }
            fieldLookupDone = true
        }

        val field = unthemedEntriesField ?: return

        var cache: LongSparseArray<*>? = null
        try {
            // If IllegalAccessException is caught, cache stays null and nothing is cleared.
            cache = field.get(obj) as LongSparseArray<*>?
        } catch (e: IllegalAccessException) {
            Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e)
        }
        cache?.clear()
    }

    fun getOrCreateDatabaseHolder(
        refHolder: p2.g_2,
        database: SQLiteDatabase,
    ): U1.c_2 {
        // The stored object is reused only when its a equals this database. Otherwise a new U1.c_2
        // wraps the database and replaces refHolder.b.
        val existing = refHolder.b as U1.c_2?
        return if (existing != null && existing.a == database) {
            existing
        } else {
            U1.c_2(database).also { refHolder.b = it }
        }
    }

    fun runCoroutineUndispatched(block: F9.e_2, receiver: Any?, completion: v9.c_2<Any?>): Any? {
        val context = completion.context
        // The wrapper is chosen by an identity check of completion's context against v9.i_2.a.
        // Whatever block returns is passed straight out.
        val probeCompletion: x9.a_2 =
            if (context === v9.i_2.a) w9.d_2(completion) else w9.e_2(completion, context)
        return block.invoke(receiver, probeCompletion)
    }

    fun interceptContinuation(block: F9.e_2, receiver: v9.c_2<Any?>, completion: v9.c_2<Any?>): v9.c_2<Any?> {
        // A block that is an x9.a_2 skips the context check completely.
        if (block is x9.a_2) {
            return block.f(receiver, completion)
        }
        val context = completion.context
        if (context === v9.i_2.a) {
            return w9.b_2(block, completion, receiver)
        }
        return w9.c_2(completion, context, block, receiver)
    }

    fun wrapSingleton(element: Any?): List<Any?> {
        return Collections.singletonList(element)
    }

    fun listOfAll(vararg elements: Any?): List<Any?> {
        // An empty vararg returns s9.s_2.a rather than a new list.
        return if (elements.size > 0) {
            s9.m_2.y(elements)
        } else {
            s9.s_2.a
        }
    }

    /**
     * This and arrayListOf are identical. Both return a new empty ArrayList for no arguments;
     * otherwise they copy s9.k_2(elements, true) into a new ArrayList.
     */
    fun mutableListOf(vararg elements: Any?): ArrayList<Any?> {
        return if (elements.size == 0) {
            ArrayList()
        } else {
            ArrayList(s9.k_2(elements, true))
        }
    }

    fun arrayListOf(vararg elements: Any?): ArrayList<Any?> {
        return if (elements.size == 0) {
            ArrayList()
        } else {
            ArrayList(s9.k_2(elements, true))
        }
    }

    /**
     * An empty list gives s9.s_2.a, and one element becomes a read-only singletonList. Two or more
     * elements come back as the same instance, not a copy.
     */
    fun optimizeList(from: List<Any?>): List<Any?> {
        return when (from.size) {
            0 -> s9.s_2.a
            1 -> wrapSingleton(from[0])
            else -> from
        }
    }

    const val INDEX_NONE = 0
    const val INDEX_ZERO = 0

    /**
     * For an empty collection, the second argument is -1.
     */
    fun lastIndexRange(from: Collection<*>): K9.d_2 = K9.d_2(0, from.size - 1, 1)

    fun throwIndexOverflow(): Nothing {
        throw ArithmeticException("Index overflow has happened.")
    }

    fun setWidth(width: Int, from: View) {
        from.layoutParams.width = width
        // requestLayout makes the changed width take effect in the next layout pass.
        from.requestLayout()
    }

    var unusedField: Field? = null
    var unusedFieldFlag = false

    fun createWeightAdjustedTypeface(configuration: Configuration, typeface: Typeface?): Typeface? {
        // Configuration has fontWeightAdjustment only from API 31. Int.MAX_VALUE is the platform's
        // undefined value and 0 means no change, so either returns null, as do a null typeface and
        // an older device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            configuration.fontWeightAdjustment != Int.MAX_VALUE &&
            configuration.fontWeightAdjustment != 0 && typeface != null
        ) {
            val oldWeight: Int = typeface.weight
            // A weight of 400 with adjustment 300 passes 700, along with 1 and 1000, to k5.m_2.h.
            // The italic style is kept.
            val desiredWeight: Int = k5.m_2.h(configuration.fontWeightAdjustment + oldWeight, 1, 1000)
            return Typeface.create(typeface, desiredWeight, typeface.isItalic)
        }
        return null
    }

    fun getLastIndex(from: List<*>): Int = from.size - 1

    fun getApp(): App = App.instance

    /**
     * adImg and link must be non-null or !! throws NullPointerException, and a null limit becomes
     * 0. The portrait and video converters follow the same rules, while the medium one has no
     * limit.
     */
    fun toPrimaryRecord(from: AdBean): LandscapeAdEntity {
        val id = from.adId
        val appName = from.appName
        val adImg = from.adImg
        return LandscapeAdEntity(
            id,
            appName,
            adImg!!,
            from.link!!,
            from.limit ?: 0)
    }

    fun toSimpleRecord(from: AdBean): MediumAdEntity {
        val id = from.adId
        val appName = from.appName
        val adImg = from.adImg
        return MediumAdEntity(
            id,
            appName,
            adImg!!,
            from.link!!
        )
    }

    fun toDetailedRecord(from: AdBean): PortraitAdEntity {
        val id = from.adId
        val appName = from.appName
        val adImg = from.adImg
        return PortraitAdEntity(
            id,
            appName,
            adImg!!,
            from.link!!,
            from.limit ?: 0
        )
    }

    fun toExtendedRecord(from: AdBean): VideoAdSlot {
        val id = from.adId
        val appName = from.appName
        val adImg = from.adImg
        return VideoAdSlot(
            id,
            appName,
            adImg!!,
            from.link!!,
            from.limit ?: 0
        )
    }

    fun launchTraced(tracer: x_2, label: String, executor: K_2, block: F9.a_2): x_2 {
        // The same LiveData, starting at 0, goes into both the B_2 task and the returned x_2.
        val tracked = MutableLiveData(0)
        return x_2(tracked, k5.q_2.f(B_2(executor, tracer, label, block, tracked)))
    }

    // 高 32 位为 high，低 32 位为 low
    fun packInts(high: Int, low: Int): Long = (high.toLong() shl 32) or (low.toLong() and 0xffffffffL)

    // 将字节转义为可打印的文本，非可打印字节写成三位八进制
    fun escapeBytes(from: Q1_2): String {
        // The builder starts at the byte count, the shortest possible output. For example, 0x0A
        // becomes \n, 'A' stays A, and 200 becomes \310, because 200 = 3·64 + 1·8 + 0.
        val builder = StringBuilder(from.j())
        for (i in 0 until from.j()) {
            val b = from.g(i).toInt()
            when (b) {
                '\"'.code -> builder.append("\\\"")
                '\''.code -> builder.append("\\'")
                '\\'.code -> builder.append("\\\\")
                '\u0007'.code -> builder.append("\\a")
                '\b'.code -> builder.append("\\b")
                '\u000c'.code -> builder.append("\\f")
                '\n'.code -> builder.append("\\n")
                '\r'.code -> builder.append("\\r")
                '\t'.code -> builder.append("\\t")
                '\u000b'.code -> builder.append("\\v")
                else -> {
                    when (b) {
                        in 32..126 -> builder.append(b.toChar())
                        else -> {
                            // The masks keep only the low eight bits, split into three octal
                            // digits. A byte read as negative therefore gives the same digits as
                            // its unsigned value, and 127 becomes \177.
                            builder.append('\\')
                            builder.append(((b ushr 6 and 0x3) + 0x30).toChar())
                            builder.append(((b ushr 3 and 0x7) + 0x30).toChar())
                            builder.append(((b and 0x7) + 0x30).toChar())
                        }
                    }
                }
            }
        }
        return builder.toString()
    }

    // 返回经拦截器包装的 continuation，并缓存结果
    fun resolveDelegate(delegate: v9.c_2<Any?>): v9.c_2<Any?> {
        // Anything that is not an x9.c_2 is returned unchanged, and a value already stored in
        // impl.c is returned as is.
        val impl = (delegate as? x9.c_2) ?: return delegate
        val cached = impl.c
        if (cached != null) return cached
        // Without an interceptor in the context, impl itself is stored and returned.
        val interceptor = impl.context.z(v9.d_2.a) as kotlin.coroutines.ContinuationInterceptor?
        val resolved = if (interceptor != null) X9.f_2(interceptor as kotlinx.coroutines.CoroutineDispatcher, impl) else impl
        // Storing the result makes every later call return the same object.
        impl.c = resolved
        return resolved
    }

    fun createBuffer(): t9.b_2 = t9.b_2(10)

    /**
     * After m() runs and c is set to true, the slot is returned only when b is above 0; otherwise
     * the shared t9.b_2.d is returned.
     */
    fun markCompleted(slot: t9.b_2): t9.b_2 {
        slot.m()
        slot.c = true
        return if (slot.b > 0) slot else t9.b_2.d
    }
}
