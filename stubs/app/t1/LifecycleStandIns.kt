// Stand-in for a library internal that the merged classes call (no served package has it under this name).
// (androidx.lifecycle's observer internals under their shrunk names, as app.lifecycle.ObserverAdapter calls them.)
package t1

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import java.lang.reflect.Method

/** A lifecycle observer (LifecycleObserver). */
interface r_2

/** An observer told of each lifecycle event through [c] (LifecycleEventObserver). */
interface q_2 : r_2 {
    fun c(owner: s_2, event: Lifecycle.Event)
}

/** A lifecycle (Lifecycle): [b] removes an observer. */
abstract class n_2 {
    abstract fun b(observer: r_2)
}

/** A lifecycle owner (LifecycleOwner). */
interface s_2 {
    val lifecycle: n_2
}

/** An observer with one callback per event (DefaultLifecycleObserver): [a] create, [d] resume, [b] pause. */
interface e_2 : r_2 {
    fun a(owner: s_2) {}
    fun onStart(owner: s_2) {}
    fun d(owner: s_2) {}
    fun b(owner: s_2) {}
    fun onStop(owner: s_2) {}
    fun onDestroy(owner: s_2) {}
}

/** An observer class's event handlers ([a]: the @OnLifecycleEvent methods of each event). */
class b_2(@JvmField val a: Map<Lifecycle.Event, List<Method>>) {
    companion object {
        /** Calls each of [handlers] on [target], with no argument, the owner, or the owner and the event, as it declares. */
        @JvmStatic
        fun a(handlers: List<*>?, owner: s_2, event: Lifecycle.Event, target: Any) {
            if (handlers == null) return
            for (i in handlers.indices.reversed()) {
                val method = handlers[i] as Method
                method.isAccessible = true
                when (method.parameterTypes.size) {
                    0 -> method.invoke(target)
                    1 -> method.invoke(target, owner)
                    else -> method.invoke(target, owner, event)
                }
            }
        }
    }
}

/** The cache of observer classes' handlers ([a] by class; [c] the shared cache). */
class d_2 {
    @JvmField
    val a = HashMap<Class<*>, b_2>()

    /** Reads [klass]'s @OnLifecycleEvent methods ([declared], or all its declared methods when null) and caches them. */
    @Suppress("DEPRECATION")
    fun a(klass: Class<*>, declared: Array<Method>?): b_2 {
        val handlers = HashMap<Lifecycle.Event, MutableList<Method>>()
        for (method in declared ?: klass.declaredMethods) {
            val annotation = method.getAnnotation(OnLifecycleEvent::class.java) ?: continue
            handlers.getOrPut(annotation.value) { ArrayList() }.add(method)
        }
        val info = b_2(handlers)
        a[klass] = info
        return info
    }

    companion object {
        @JvmField
        val c = d_2()
    }
}
