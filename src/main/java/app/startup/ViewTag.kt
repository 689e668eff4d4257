package app.startup

import app.arraymap.ValueCollection
import app.inject.Provider
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A named app instance. Instances are kept in [instances] by name, guarded by [lock]. Its cache
 * controller comes from [controllerProvider] (a CacheController); [initialize] makes it once.
 * [components] gives the instance's components by type.
 * [background] says whether the instance follows the app's background state, and [listeners] are
 * told of it (AppUnlockReceiver and BackgroundStateNotifier walk the instances).
 */
class ViewTag(
    private val name: String,
    @JvmField val controllerProvider: Provider,
    @JvmField val components: com.google.firebase.components.ComponentContainer,
) {
    @JvmField
    val background = AtomicBoolean(false)

    @JvmField
    val listeners = CopyOnWriteArrayList<BackgroundListener>()

    private val initialized = AtomicBoolean(false)

    fun getName(): String = name

    /** Makes the cache controller the first time only. */
    fun initialize() {
        if (initialized.compareAndSet(false, true)) {
            controllerProvider.get()
        }
    }

    companion object {
        @JvmField
        val lock = Any()

        /** The instances by name; values() is a ValueCollection. */
        @JvmField
        val instances: HashMap<String, ViewTag> = object : HashMap<String, ViewTag>() {
            override val values: MutableCollection<ViewTag>
                get() = ValueCollection(super.values)
        }
    }
}

/** Registered on [component]'s listeners: hears when the app's background state changes. */
class BackgroundListener(@JvmField val component: ViewTag)
