package component

import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier

/** Creates the application component from [supplier] on first request, then keeps it. */
class ComponentManager(supplier: ComponentSupplier) {
    private val manager = ApplicationComponentManager(supplier)

    fun provideComponent(): Any = manager.generatedComponent()
}
