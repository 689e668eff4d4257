/*
 * Adapts several kinds of objects to one lifecycle callback, c, choosing behaviour by the kind
 * fixed at construction. Each constructor stores a source and an optional wrapped value, and c
 * casts them back to the types that kind implies, so the objects must match the kind. Kind 0 binds
 * an item, kind 1 removes a posted task on destroy, kind 2 forwards events, kind 3 reacts to
 * start, and any other kind runs handler lists looked up per event.
 */
package app.lifecycle

import android.os.Handler
import android.widget.FrameLayout
import app.dispatch.TaskRunnable
import t1.b_2
import t1.d_2
import t1.e_2
import androidx.lifecycle.Lifecycle
import t1.n_2
import t1.q_2
import t1.r_2
import t1.s_2

// kind selects which behaviour this observer carries
class ObserverAdapter : q_2 {
    val kind: Int
    val source: Any
    val wrapped: Any?

    constructor(obs: r_2) {
        // Kind 4 reaches the else branch of c, which reads wrapped as the class info found below.
        kind = 4
        source = obs
        // look up the cached callback info for the observer's class, creating it on a miss
        val clazz: Class<out r_2> = obs.javaClass
        val cache = d_2.c
        var clsInfo: b_2? = cache.a[clazz] as b_2?
        if (clsInfo == null) {
            clsInfo = cache.a(clazz, null)
        }
        wrapped = clsInfo
    }

    constructor(defaultLifecycleObserver: e_2, wrapped: q_2?) {
        kind = 2
        this.source = defaultLifecycleObserver
        this.wrapped = wrapped
    }

    /**
     * The caller picks kind here, so source and wrapped must have the types c casts them to for
     * that kind, or c throws ClassCastException.
     */
    constructor(source: Any, wrapped: Any?, kind: Int) {
        this.kind = kind
        this.source = source
        this.wrapped = wrapped
    }

    /**
     * Holder goes into source and loader into wrapped, the reverse of the parameter order; the
     * kind 0 branch of c reads them that way.
     */
    constructor(loader: ItemLoader, holder: ItemHolder) {
        kind = 0
        source = holder
        wrapped = loader
    }

    override fun c(owner: s_2, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val holder: ItemHolder = source as ItemHolder
                val loader: ItemLoader = wrapped as ItemLoader
                val target = loader.target
                // A destroyed target returns before the owner's lifecycle call below.
                if (target.isDestroyed) return
                owner.lifecycle.b(this)
                // A detached item view is skipped only after the lifecycle call has already run,
                // so bind happens only while the view is attached.
                if (!(holder.itemView as FrameLayout).isAttachedToWindow) return
                loader.bind(holder)
            }

            // dispatches the event to its callback, then to the optional wrapped observer
            2 -> {
                val source: e_2 = source as e_2
                when (event) {
                    Lifecycle.Event.ON_CREATE -> source.a(owner)
                    Lifecycle.Event.ON_START -> source.onStart(owner)
                    Lifecycle.Event.ON_RESUME -> source.d(owner)
                    Lifecycle.Event.ON_PAUSE -> source.b(owner)
                    Lifecycle.Event.ON_STOP -> source.onStop(owner)
                    Lifecycle.Event.ON_DESTROY -> source.onDestroy(owner)
                    // Because ON_ANY throws, the wrapped observer is never reached for it.
                    Lifecycle.Event.ON_ANY -> throw IllegalArgumentException("ON_ANY must not been send by anybody")
                    else -> {}
                }
                (wrapped as q_2?)?.c(owner, event)
            }

            3 -> if (event == Lifecycle.Event.ON_START) {
                (source as n_2).b(this)
                (wrapped as R1.e_2).d()
            }

            // Only ON_DESTROY acts: the TaskRunnable is removed from the Handler first, then the
            // owner's lifecycle is called with this observer.
            1 -> if (event == Lifecycle.Event.ON_DESTROY) {
                (source as Handler).removeCallbacks(wrapped as TaskRunnable)
                owner.lifecycle.b(this)
            }

            else -> {
                // Handlers for the specific event run before those for ON_ANY; a missing map entry
                // yields a null list, which is passed on as is.
                val handlers = (wrapped as b_2).a
                b_2.a(handlers[event] as List<*>?, owner, event, source)
                b_2.a(handlers[Lifecycle.Event.ON_ANY] as List<*>?, owner, event, source)
            }
        }
    }
}
