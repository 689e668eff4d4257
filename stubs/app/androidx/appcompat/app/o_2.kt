// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package androidx.appcompat.app

import androidx.collection.ArraySet
import app.locale.LocaleSet
import java.lang.ref.WeakReference

/** A compat activity delegate; its companion keeps the app-wide locale state. */
abstract class o_2 {
    companion object {
        /** The live delegates (weakly held). */
        @JvmField
        val g_3: ArraySet<WeakReference<o_2>> = ArraySet()

        /** The app locales requested before API 33, or null when none were requested. */
        @JvmField
        var c: LocaleSet? = null

        /** Set once the stored app locales have been synced to the framework. */
        @JvmField
        @Volatile
        var f: Boolean = false
    }
}
