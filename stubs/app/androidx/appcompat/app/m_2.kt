// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package androidx.appcompat.app

import android.app.LocaleManager
import android.os.LocaleList

/** API 33 LocaleManager calls. */
object m_2 {
    /** The app's locales held by [localeManager]. */
    @JvmStatic
    fun a(localeManager: Any): LocaleList = (localeManager as LocaleManager).applicationLocales

    /** Sets the app's locales held by [localeManager] to [locales]. */
    @JvmStatic
    fun b(localeManager: Any, locales: LocaleList) {
        (localeManager as LocaleManager).applicationLocales = locales
    }
}
