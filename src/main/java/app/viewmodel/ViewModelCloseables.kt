package app.viewmodel

import androidx.lifecycle.ViewModel
import java.io.Closeable

/**
 * A view model's closeables as the factory reaches them: [d] (already cleared) is false because
 * ViewModel.addCloseable closes a closeable at once itself when the model is cleared, [a] is the
 * lock the factory takes, and adding to [c] registers with addCloseable.
 */
class ViewModelCloseables(private val viewModel: ViewModel) {
    @JvmField val d: Boolean = false
    @JvmField val a: Any = Any()
    @JvmField val c: MutableSet<Closeable> = object : AbstractMutableSet<Closeable>() {
        override val size: Int get() = 0
        override fun iterator(): MutableIterator<Closeable> = mutableListOf<Closeable>().iterator()
        override fun add(element: Closeable): Boolean {
            viewModel.addCloseable(element)
            return true
        }
    }
}

/** The closeables of a view model (see [ViewModelCloseables]). */
val ViewModel.a: ViewModelCloseables get() = ViewModelCloseables(this)

/** A view model request's creation extras looked up by key. */
class CreationExtrasLookup(private val extras: androidx.lifecycle.viewmodel.CreationExtras) {
    fun get(key: androidx.lifecycle.viewmodel.CreationExtras.Key<Any?>): Any? = extras[key]
}

/** The creation extras of a request, by key (see [CreationExtrasLookup]). */
val androidx.lifecycle.viewmodel.CreationExtras.a: CreationExtrasLookup get() = CreationExtrasLookup(this)
