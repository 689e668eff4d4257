// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package support

import android.content.Context
import android.content.SharedPreferences
import androidx.viewpager2.widget.ViewPager2
import app.util.AppContext

/** Accessibility support of a pager: the pager it acts on. */
class PagerAccessibility(@JvmField val viewPager: ViewPager2)

/** A value kept under [key] in the app's default shared preferences. */
class PreferenceStore(@JvmField val key: String, @JvmField val default: Any?) {
    fun preferences(): SharedPreferences {
        val context = AppContext.get()
        return context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
    }
}
