package app.util

import android.app.Activity
import android.content.Context
import com.google.android.gms.internal.measurement.r1_2

/** Context helpers the feed actions call. */
object ContextUtils {
    /** Opens [url] in a browser (nothing for an empty link). */
    @JvmStatic
    fun openUrl(context: Context, url: String?) = r1_2.K(context, url)

    /** The intent extra [key] of [activity] as [type], or null. */
    @JvmStatic
    fun <T> getExtra(activity: Activity, key: String, type: Class<T>): T? = r1_2.A(activity, key, type)
}
