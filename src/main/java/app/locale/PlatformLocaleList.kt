package app.locale

import android.os.LocaleList

/** A platform LocaleList as the locales of a LocaleSet. */
class PlatformLocaleList(@JvmField val list: LocaleList) {
    fun isEmpty(): Boolean = list.isEmpty

    override fun toString(): String = list.toLanguageTags()
}
