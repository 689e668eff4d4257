/*
 * Splits view model creation by class. Classes contained in targetFragment go to a mode-0
 * HiltViewModelFactory built over the fragmentActivity pair, and all other classes go to
 * delegateFactory.
 */
package app.viewmodel

import cache.ViewModelClassMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Sends the classes contained in [targetFragment] to [hiltViewModelFactoryDELEGATE] and all
 * other classes to [delegateFactory].
 */
class DelegatingViewModelFactory(
    val targetFragment: ViewModelClassMap,
    val delegateFactory: ViewModelProvider.Factory,
    fragmentActivity: Pair<Any?, Any?>,
) : ViewModelProvider.Factory, t1.ViewModelFactory {

    val hiltViewModelFactoryDELEGATE = HiltViewModelFactory(0, fragmentActivity)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Listed classes can only be built with CreationExtras, so this path throws for them
        // instead of falling back to delegateFactory.
        if (targetFragment.containsKey(modelClass)) {
            throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
        }

        return delegateFactory.create(modelClass)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        if (targetFragment.containsKey(modelClass)) {
            return hiltViewModelFactoryDELEGATE.create(modelClass, extras)
        }

        return delegateFactory.create(modelClass, extras)
    }

    companion object {
        /**
         * Key under which the extras carry the creation callback that HiltViewModelFactory reads
         * when a class has an assisted factory.
         */
        @JvmField
        val CREATION_CALLBACK_KEY = r3.c_2(26)
    }
}
