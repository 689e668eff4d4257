package app.member.ui

import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseDrawerActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import managers.ComponentManager

/**
 * The Hilt base of MemberActivity: it owns the activity's component manager (built once, under a
 * lock), answers generatedComponent() from it, and has Hilt build the activity's view models.
 * [injected] is cleared by MemberActivity before its context-available hook runs.
 */
abstract class BaseMemberActivity : BaseDrawerActivity(), GeneratedComponentManager<Any> {
    var injected = false

    @Volatile
    private var componentManager: ComponentManager? = null
    private val componentLock = Any()

    fun componentManager(): ComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) componentManager = ComponentManager(this, 8)
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
