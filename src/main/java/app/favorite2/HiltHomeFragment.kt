package app.favorite2

import androidx.lifecycle.ViewModelProvider
import app.core.ScreenTracker
import app.ui.base.DeferredLoadFragment

/**
 * The Hilt base of the video home tab (the generated base its @AndroidEntryPoint class would have): the fragment's
 * component, and the view-model factory that builds its view models from the app's component.
 */
abstract class HiltHomeFragment : DeferredLoadFragment(), dagger.hilt.internal.GeneratedComponentManager<Any> {
    private val components by lazy(LazyThreadSafetyMode.NONE) { managers.ComponentManager(this) }

    override fun generatedComponent(): Any = components.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ScreenTracker.createForFragment(this, super.defaultViewModelProviderFactory)
}
