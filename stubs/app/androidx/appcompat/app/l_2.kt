// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package androidx.appcompat.app

import android.os.LocaleList

/** LocaleList helpers. */
object l_2 {
    /** The locale list of comma-separated language [tags]. */
    @JvmStatic
    fun a(tags: String?): LocaleList = LocaleList.forLanguageTags(tags)
}
