/*
 * Gathers an abstract alignment-style base type with a set of static helpers that do not depend on
 * it. Each helper stands alone and keeps no shared state: waiting for a producer channel to close,
 * choosing a Fresco disk cache, formatting part of an array, matching byte prefixes, checking a
 * runtime permission together with its app op, wrapping EdgeEffect calls by API level, parsing a
 * date string into epoch milliseconds, removing a preference, mapping an AdBean to a
 * VideoAdEntity, and reading Room index and foreign-key rows. The date parser relies on
 * indexOfUnsafeChar to split its input into tokens, and both Room readers rely on
 * FormatResolver.columnIndexOf to find result columns.
 */
package app.ad

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.Process
import android.text.InputType
import android.view.View
import android.widget.EdgeEffect
import android.widget.EditText
import app.data.model.AdBean
import app.prefs.Preference
import com.g2.app.data.entity.VideoAdEntity
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.Objects
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MiscUtils {
    /**
     * Fixed at 12 for every instance, so toString always takes its first branch.
     */
    val kind: Int = 12

    abstract val kindName: String?

    open fun pickFirst(fixed: Int, index: Int): Int {
        // The base ignores index and returns fixed; subclasses may override this.
        return fixed
    }

    open fun createDefaultBuilder(): p1.h {
        return p1.h()
    }

    abstract fun onEdgeOffset(view: View?, i: Int, viewCount: Int): Int

    abstract fun onEdgeSize(i: Int, view: View?): Int

    override fun toString(): String {
        // For example, a kindName of null prints "Alignment:null".
        return if (kind == 12) "Alignment:" + this.kindName else super.toString()
    }

    companion object {
        const val NO_FLAG = 0
        const val NO_OPTION = 0

        @JvmStatic
        suspend fun awaitClose2(scope: ProducerScope<*>, block: () -> Unit) {
            // The coroutine's own Job must be the scope object itself, so any call from a child
            // coroutine or another context throws before it suspends.
            if (coroutineContext[Job] !== scope) {
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")
            }
            try {
                // Suspends until the channel closes; because block runs in finally, it also runs
                // when the wait is cancelled.
                suspendCancellableCoroutine<Unit> { continuation ->
                    scope.invokeOnClose { continuation.resume(Unit) }
                }
            } finally {
                block()
            }
        }

        @JvmStatic
        fun pickByRequestSize(
            imageRequest: com.facebook.imagepipeline.request.ImageRequest,
            smallCache: com.facebook.imagepipeline.cache.BufferedDiskCache?,
            defaultCache: com.facebook.imagepipeline.cache.BufferedDiskCache?,
            cacheKey: com.facebook.cache.common.CacheKey?
        ): com.facebook.imagepipeline.cache.BufferedDiskCache? {
            // Any cache choice other than SMALL or DEFAULT yields null.
            val cacheChoice = imageRequest.a
            if (cacheChoice == com.facebook.imagepipeline.request.ImageRequest.CacheChoice.SMALL) {
                return smallCache
            }
            if (cacheChoice == com.facebook.imagepipeline.request.ImageRequest.CacheChoice.DEFAULT) {
                return defaultCache
            }
            return null
        }

        @JvmStatic
        fun collectionToString(array: Array<Any?>, offset: Int, length: Int, self: kotlin.collections.AbstractMutableList<*>): String {
            // The capacity is only a size hint; writing "(this Collection)" for an element that is
            // the list itself avoids endless recursion through its toString.
            val result = StringBuilder(2 + 3 * length)
            result.append("[")
            for (i in 0 until length) {
                if (i > 0) {
                    result.append(", ")
                }
                val element: Any? = array[offset + i]
                if (element === self) {
                    result.append("(this Collection)")
                } else {
                    result.append(element)
                }
            }
            result.append("]")
            return result.toString()
        }

        @JvmStatic
        fun fillWithNull(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            // fromIndex is inclusive and toIndex exclusive, so nothing happens when fromIndex >=
            // toIndex.
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        @JvmStatic
        fun startsWithBytes(byteArray: ByteArray, pattern: ByteArray): Boolean {
            return matchBytesAt(0, byteArray, pattern)
        }

        @JvmStatic
        fun matchBytesAt(offset: Int, byteArray: ByteArray, pattern: ByteArray): Boolean {
            // Checking bounds first returns false instead of indexing past the end; for example,
            // size 4, offset 2 and pattern size 3 give 5 > 4. An empty pattern matches at any
            // offset up to the size.
            if (offset + pattern.size > byteArray.size) return false
            for (pos in pattern.indices) {
                if (byteArray[offset + pos] != pattern[pos]) return false
            }
            return true
        }

        @JvmStatic
        fun getAsciiBytes(s: String): ByteArray {
            try {
                return s.toByteArray(Charset.forName("ASCII"))
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException("ASCII not found!", e)
            }
        }

        // Returns the first index whose character class differs from the one asked for by canSpace.
        @JvmStatic
        fun indexOfUnsafeChar(pos: Int, limit: Int, pattern: String, canSpace: Boolean): Int {
            // The limit is returned when no character in range qualifies. For example, on "Wed,
            // 09" from 0 with canSpace true, 'W', 'e' and 'd' are in the class and ',' is not, so
            // the result is 3; with canSpace false from 3, ',' and the space are skipped and 5 is
            // returned.
            for (i in pos until limit) {
                val current = pattern[i]
                val safe =
                    (current.code < 0x20 && current != '\t') || current.code >= 0x7f || current in '0'..'9' || current in 'a'..'z' || current in 'A'..'Z' || current == ':'
                if (safe == !canSpace) {
                    return i
                }
            }
            return limit
        }

        // Returns 0 when granted, -1 when the permission is denied, -2 when the app op is denied.
        @JvmStatic
        fun permissionStatus(context: Context, permission: String): Int {
            // The manifest permission is checked first, and a denial there returns -1 before any
            // app op is looked at.
            val myPid = Process.myPid()
            val myUid = Process.myUid()
            var packageName: String? = context.packageName
            if (context.checkPermission(
                    permission,
                    myPid,
                    myUid
                ) == PackageManager.PERMISSION_DENIED
            ) {
                return -1
            }
            // A permission with no mapped app op counts as granted.
            val op = AppOpsManager.permissionToOp(permission) ?: return 0

            // Without a context package name, the first package of this uid is used; a uid with no
            // packages returns -1.
            if (packageName == null) {
                val packageNames = context.packageManager.getPackagesForUid(myUid)
                if (packageNames == null || packageNames.isEmpty()) {
                    return -1
                }
                packageName = packageNames[0]
            }
            // The first branch runs only when the name came from the context itself; a name from
            // the uid lookup falls through to noteProxyOpNoThrow.
            val mode = if (Process.myUid() == myUid && Objects.equals(context.packageName, packageName)) {
                // On API 29 and up, the op is checked for the calling uid first and, only if
                // allowed, again for this uid with the package from androidx.core.app.e_2.a; a
                // missing AppOpsManager counts as MODE_IGNORED.
                if (Build.VERSION.SDK_INT >= 29) {
                    val system: AppOpsManager? = context.getSystemService(AppOpsManager::class.java)
                    val callingUid = Binder.getCallingUid()
                    var result = system?.checkOpNoThrow(op, callingUid, packageName)
                        ?: AppOpsManager.MODE_IGNORED
                    if (result == AppOpsManager.MODE_ALLOWED) {
                        val opPackageName = androidx.core.app.e_2.a(context)
                        result = system?.checkOpNoThrow(op, myUid, opPackageName)
                            ?: AppOpsManager.MODE_IGNORED
                    }
                    result
                } else {
                    context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
                }
            } else {
                context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
            }
            // Any mode other than MODE_ALLOWED, including MODE_IGNORED, maps to -2.
            return if (mode != AppOpsManager.MODE_ALLOWED) -2 else 0
        }

        @JvmStatic
        fun getEdgeDistance(effect: EdgeEffect?): Float {
            // Below API 31, the distance is reported as 0.
            return if (Build.VERSION.SDK_INT >= 31) {
                androidx.core.widget.d_2.b(
                    effect
                )
            } else 0f
        }

        @JvmStatic
        fun pullEdge(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            // On API 31 and up, the result of d_2.c is returned; older versions call c_2.a and
            // return deltaDistance unchanged.
            if (Build.VERSION.SDK_INT >= 31) {
                return androidx.core.widget.d_2.c(effect, deltaDistance, displacement)
            }
            androidx.core.widget.c_2.a(effect, deltaDistance, displacement)
            return deltaDistance
        }

        @JvmStatic
        fun parseHttpDate(limit: Int, rawString: String): Long {
            // Leading delimiters are skipped. Each loop takes one token running up to the next
            // delimiter and tests it against the patterns in fixed order, so each field is filled
            // at most once and a token that matches nothing is ignored.
            var pos = indexOfUnsafeChar(0, limit, rawString, false)
            val matcher = la.k_2.n.matcher(rawString)
            var hour = -1
            var minute = -1
            var second = -1
            var dayOfMonth = -1
            var month = -1
            var year = -1
            while (pos < limit) {
                val end = indexOfUnsafeChar(pos + 1, limit, rawString, true)
                matcher.region(pos, end)
                if (hour == -1 && matcher.usePattern(la.k_2.n).matches()) {
                    // The three groups of a la.k_2.n match give hour, minute and second together.
                    hour = matcher.group(1).toInt()
                    minute = matcher.group(2).toInt()
                    second = matcher.group(3).toInt()
                } else if (dayOfMonth == -1 && matcher.usePattern(la.k_2.m).matches()) {
                    dayOfMonth = matcher.group(1).toInt()
                } else if (month == -1 && matcher.usePattern(la.k_2.l).matches()) {
                    val monthString = matcher.group(1).lowercase(Locale.US)
                    // The month is the offset of the lowercased name inside la.k_2.l's pattern
                    // source divided by 4; for example, offset 8 gives 2, which is stored as
                    // Calendar.MONTH 1.
                    month =
                        la.k_2.l.pattern().indexOf(monthString) / 4
                } else if (year == -1 && matcher.usePattern(la.k_2.k).matches()) {
                    year = matcher.group(1).toInt()
                }
                pos = indexOfUnsafeChar(end + 1, limit, rawString, false)
            }

            // Two-digit years are widened: 70 to 99 become 1970 to 1999, and 0 to 69 become 2000
            // to 2069, so 98 gives 1998 and 5 gives 2005.
            if (70 <= year && year < 100) year += 1900
            if (0 <= year && year < 70) year += 2000

            // A field never found stays -1 and fails its check, so an incomplete date throws
            // IllegalArgumentException, as does any year before 1601.
            if (!(year >= 1601)) throw IllegalArgumentException("Failed requirement.")
            if (!(month != -1)) throw IllegalArgumentException("Failed requirement.")
            if (!(1 <= dayOfMonth && dayOfMonth < 32)) throw IllegalArgumentException("Failed requirement.")
            if (!(hour >= 0 && hour < 24)) throw IllegalArgumentException("Failed requirement.")
            if (!(minute >= 0 && minute < 60)) throw IllegalArgumentException("Failed requirement.")
            if (!(second >= 0 && second < 60)) throw IllegalArgumentException("Failed requirement.")
            val calendar = GregorianCalendar(ma.e_2.a)
            with(calendar) {
                // Non-lenient mode makes timeInMillis throw on an impossible date such as day 31
                // of a 30-day month, instead of rolling it into the next month.
                isLenient = false
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month - 1)
                set(Calendar.DAY_OF_MONTH, dayOfMonth)
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, second)
                set(Calendar.MILLISECOND, 0)
            }
            return calendar.timeInMillis
        }

        @JvmStatic
        fun removePreference(key: String) {
            // The Preference object is built only to reach its preferences; apply() writes the
            // removal asynchronously.
            val preference = Preference(key, Unit).preferences

            preference.edit().remove(key).apply()
        }

        @JvmStatic
        fun toVideoAdEntity(ad: AdBean): VideoAdEntity {
            val id = ad.getAdId()
            val appName = ad.getAppName()
            // A null apk key or link throws NullPointerException here, while a missing limit or
            // countdown becomes 0.
            val apkUrl = ad.getAvkey()!!
            val url = ad.getLink()!!
            val limit = ad.getLimit() ?: 0
            val countdown = ad.getCountdown() ?: 0
            return VideoAdEntity(id, appName, apkUrl, url, limit, countdown)
        }

        @JvmStatic
        fun hasInputType(editText: EditText): Boolean {
            // Returns false only for TYPE_NULL, whatever other flags are set.
            return editText.inputType != InputType.TYPE_NULL
        }

        @JvmStatic
        fun readIndexInfo(connection: androidx.sqlite.SQLiteConnection, tableName: String, unique: Boolean): androidx.room.util.TableInfo.Index? {
            // The statement is closed by use; if any of the four expected columns is missing, null
            // is returned and no Index is built.
            return connection.L0("PRAGMA index_xinfo(`$tableName`)").use { statement ->
                val numberIdx = FormatResolver.columnIndexOf(statement, "seqno")
                val cidIdIdx = FormatResolver.columnIndexOf(statement, "cid")
                val nameIdx = FormatResolver.columnIndexOf(statement, "name")
                val descIdx = FormatResolver.columnIndexOf(statement, "desc")
                if (numberIdx == -1 || cidIdIdx == -1 || nameIdx == -1 || descIdx == -1) {
                    return null
                }
                val orders = mutableMapOf<Int, String>()
                val columns = mutableMapOf<Int, String>()
                while (statement.F0()) {
                    // In SQLite index_xinfo, a negative cid marks the rowid or an expression, so
                    // those rows add no column.
                    if (statement.getLong(cidIdIdx).toInt() < 0) continue
                    val seqno = statement.getLong(numberIdx).toInt()
                    val column = statement.b0(nameIdx)
                    // Both maps are keyed by seqno, so sorting by key restores index order
                    // whatever order the rows arrive in; a repeated seqno keeps the last row. A
                    // positive desc value gives "DESC".
                    orders[seqno] = if (statement.getLong(descIdx) > 0) "DESC" else "ASC"
                    columns[seqno] = column
                }
                androidx.room.util.TableInfo.Index(
                    tableName,
                    unique,
                    columns.entries.sortedBy { it.key }.map { it.value }.toList(),
                    orders.entries.sortedBy { it.key }.map { it.value }.toList())
            }
        }

        @JvmStatic
        fun readForeignKeyRows(statement: androidx.sqlite.SQLiteStatement): List<Q1.h> {
            // The four column indexes are not checked for -1 here, unlike in readIndexInfo.
            val tableIdIdx = FormatResolver.columnIndexOf(statement, "id")
            val seqIdx = FormatResolver.columnIndexOf(statement, "seq")
            val fromIdx = FormatResolver.columnIndexOf(statement, "from")
            val toIdx = FormatResolver.columnIndexOf(statement, "to")
            return buildList {
                // Rows are read until F0 returns false; the statement is not closed here.
                while (statement.F0()) {
                    add(
                        Q1.h(
                            statement.getLong(tableIdIdx).toInt(),
                            statement.getLong(seqIdx).toInt(),
                            statement.b0(fromIdx),
                            statement.b0(toIdx)))
                }
            }.sorted()
        }
    }
}
