package app.ad

import android.content.Context
import android.content.SharedPreferences
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.model.AdBean
import app.prefs.GifImageHolder
import app.util.AppContext
import com.facebook.imagepipeline.request.ImageRequest

/*
 * Library and model members under the names the merged helpers (MiscUtils) call them by.
 */

/** Compiles [sql] into a statement (SQLiteConnection.prepare). */
fun SQLiteConnection.L0(sql: String): SQLiteStatement = prepare(sql)

/** Moves to the next row; false when there is none (SQLiteStatement.step). */
fun SQLiteStatement.F0(): Boolean = step()

/** The text of column [index] (SQLiteStatement.getText). */
fun SQLiteStatement.b0(index: Int): String = getText(index)

/** The disk cache a request asks for. */
val ImageRequest.a: ImageRequest.CacheChoice get() = cacheChoice

/** The shared preferences a [GifImageHolder] keeps its value in. */
val GifImageHolder<*>.preferences: SharedPreferences
    get() {
        val context = AppContext.get()
        return context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
    }

fun AdBean.getAdId(): Int = adId
fun AdBean.getAppName(): String = appName
fun AdBean.getAvkey(): String? = avkey
fun AdBean.getLink(): String? = link
fun AdBean.getLimit(): Int? = limit
fun AdBean.getCountdown(): Int? = countdown
