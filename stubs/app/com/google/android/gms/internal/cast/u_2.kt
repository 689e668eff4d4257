// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.google.android.gms.internal.cast

import android.content.SharedPreferences
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Receives the cast status-code dictionaries for [logger] (session analytics mode [reportStats]
 * of [packageName]); the bundle received is kept in [dictionaries].
 */
class u_2(
    @JvmField val logger: K_2,
    @JvmField val packageName: String,
    @JvmField val reportStats: Int,
    @JvmField val prefs: SharedPreferences?,
) : OnSuccessListener<Any?> {
    @JvmField
    var dictionaries: Any? = null

    override fun onSuccess(result: Any?) {
        dictionaries = result
    }
}
