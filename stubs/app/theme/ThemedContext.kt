// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package theme

import android.content.Context
import android.content.res.Resources
import androidx.appcompat.view.ContextThemeWrapper

/** A context wrapper whose theme is [overrideTheme] once one is set. */
class ThemedContext(base: Context) : ContextThemeWrapper(base, 0) {
    var overrideTheme: Resources.Theme? = null

    override fun getTheme(): Resources.Theme = overrideTheme ?: super.getTheme()
}
