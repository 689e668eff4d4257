package inject

import com.g2.app.App
import di.AppComponentImpl
import di.AppContextModule

/**
 * Builds a component on request. Kind 2 builds the app component for [owner], the App.
 */
class ComponentSupplier(@JvmField val kind: Int, @JvmField val owner: Any) :
    dagger.hilt.android.internal.managers.ComponentSupplier {
    override fun get(): Any = when (kind) {
        2 -> AppComponentImpl(AppContextModule(owner as App))
        else -> throw IllegalArgumentException("Unknown component kind $kind")
    }
}
