/*
 * Stand-in for Microsoft Clarity's com.microsoft.clarity.Clarity (session analytics, not served).
 * Only what the app calls: initialize keeps the config and sends nothing anywhere.
 */
package com.microsoft.clarity

import android.content.Context

object Clarity {
    @Volatile
    var config: ClarityConfig? = null
        private set

    /** Records the config; this stand-in starts no recording and returns false. */
    @JvmStatic
    fun initialize(context: Context, config: ClarityConfig): Boolean {
        this.config = config
        return false
    }
}
