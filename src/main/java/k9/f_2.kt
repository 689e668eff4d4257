package k9

import android.content.Context
import androidx.fragment.app.Fragment
import managers.ComponentManager

/**
 * Hilt's fragment component manager under its shrunk names: [b] is the fragment's generated
 * component, [c] the activity a (possibly wrapped) fragment context belongs to.
 */
class f_2(fragment: Fragment) {
    private val manager = ComponentManager(fragment)

    fun b(): Any = manager.generatedComponent()

    companion object {
        @JvmStatic
        fun c(context: Context): Context = ComponentManager.findActivity(context)
    }
}
