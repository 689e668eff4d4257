package app.locale

import android.os.LocaleList

/** An ordered list of locales (the app's chosen languages); [EMPTY] has none. */
class LocaleSet(@JvmField val locales: PlatformLocaleList) {
    fun toLanguageTags(): String = locales.toString()

    companion object {
        @JvmField
        val EMPTY = LocaleSet(PlatformLocaleList(LocaleList.getEmptyLocaleList()))
    }
}
