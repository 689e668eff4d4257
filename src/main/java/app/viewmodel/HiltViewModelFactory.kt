package app.viewmodel

import di.AppComponent
import di.RetainedComponent
import app.di.ViewModelComponent
import java.io.Closeable
import t1.N_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import x7.J0_2
import x7.e0_2
import x7.y_2

/**
 * Factory whose [targetFragment] picks the behaviour. With 0 it builds view models from the
 * component held by [targetActivity], either through the map of providers keyed by class name
 * or through the creation callback in the extras. Otherwise it builds the retained component
 * view model for the activity in [targetActivity].
 */
class HiltViewModelFactory(
    val targetFragment: Int,
    val targetActivity: Any,
) : ViewModelProvider.Factory {

    /**
     * Both branches throw, so view models are only created through b, which receives the creation
     * extras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (targetFragment) {
            0 -> throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
            else -> throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when (targetFragment) {
            0 -> {
                // Created before the view model so that its release can be tied to the view
                // model's closeables below.
                val lifecycle = j9.g_2()
                // With mode 0, targetActivity must be a Pair holding the app and retained
                // components, or this cast throws ClassCastException.
                val entryPoint = targetActivity as Pair<Any?, Any?>
                val savedStateHandle = N_2.c(extras)
                val component = ViewModelComponent(
                    entryPoint.first as AppComponent,
                    entryPoint.second as RetainedComponent,
                    savedStateHandle
                )
                val viewModels = com.facebook.imagepipeline.nativecode.b_2.k(j9.e_2::class.java, component) as ViewModelComponent
                // Providers keyed by the name of the view model class they create.
                y_2.d(18, "expectedSize")
                val builder = e0_2(18)
                builder.d("C5.w", viewModels.wProvider)
                builder.d("C5.E0", viewModels.e0Provider)
                builder.d("C5.K0", viewModels.k0Provider)
                builder.d("C5.g1", viewModels.g1Provider)
                builder.d("C5.D1", viewModels.d1Provider)
                builder.d("C5.R1", viewModels.r1Provider)
                builder.d("C5.C2", viewModels.c2Provider)
                builder.d("C5.G2", viewModels.g2Provider)
                builder.d("C5.S2", viewModels.s2Provider)
                builder.d("C5.j3", viewModels.j3Provider)
                builder.d("C5.r3", viewModels.r3Provider)
                builder.d("C5.K3", viewModels.k3Provider)
                builder.d("C5.n4", viewModels.n4Provider)
                builder.d("C5.v4", viewModels.v4Provider)
                builder.d("C5.x4", viewModels.x4Provider)
                builder.d("C5.H4", viewModels.h4Provider)
                builder.d("C5.Y4", viewModels.y4Provider)
                builder.d("C5.t5", viewModels.t5Provider)
                // The lookup goes through the key the component files the class under (keyOf), so a
                // class missing from the map gives null rather than an error here.
                val provider = builder.a(true).get(ViewModelComponent.keyOf(modelClass)) as javax.inject.Provider<*>?
                val creationCallback = extras.a.get(DelegatingViewModelFactory.CREATION_CALLBACK_KEY) as F9.c_2?
                com.facebook.imagepipeline.nativecode.b_2.k(j9.e_2::class.java, component) as j9.e_2
                // Exactly one source must exist for a class: either a provider from the map or an
                // assisted factory reached through the creation callback.
                val assistedFactory = J0_2.g.get(modelClass)
                val viewModel: ViewModel
                // Without an assisted factory, a creation callback is rejected and a provider is
                // required.
                if (assistedFactory == null) {
                    if (creationCallback != null) {
                        throw IllegalStateException("Found creation callback but class " + modelClass.name
                                + " does not have an assisted factory specified in @HiltViewModel.")
                    }
                    if (provider == null) {
                        throw IllegalStateException("Expected the @HiltViewModel-annotated class "
                                + modelClass.name
                                + " to be available in the multi-binding of @HiltViewModelMap but none was found.")
                    }
                    viewModel = provider.get() as ViewModel
                } else {
                    // With an assisted factory, a provider entry is rejected and a creation
                    // callback is required.
                    if (provider != null) {
                        throw AssertionError("Found the @HiltViewModel-annotated class " + modelClass.name
                                + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                    }
                    if (creationCallback == null) {
                        throw IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.name
                                + " using @AssistedInject but no creation callback was provided in CreationExtras.")
                    }
                    viewModel = creationCallback.invoke(assistedFactory) as ViewModel
                }
                // Closed together with the view model, or right away if it is already cleared.
                val closeable = Closeable { lifecycle.a() }
                // If the view model has no impl, the closeable is never registered, so
                // lifecycle.a() is not called through this path.
                val impl = viewModel.a
                if (impl != null) {
                    if (impl.d) {
                        w1.b_2.a(closeable)
                    } else {
                        // The list is only modified while holding impl.a.
                        synchronized(impl.a) {
                            impl.c.add(closeable)
                        }
                    }
                }
                return viewModel as T
            }
            else -> {
                // Any other mode ignores modelClass and builds from the application-wide
                // component, so targetActivity must be a ComponentActivity here.
                val creationHandle = C1.q_2(10, extras)
                val appComponent = (com.facebook.imagepipeline.nativecode.b_2.k(
                    k9.c_2::class.java,
                    D4.a_2.i((targetActivity as androidx.activity.ComponentActivity).applicationContext)
                ) as AppComponent).appComponent
                val retainedComponent = RetainedComponent(appComponent)
                // The cast is unchecked under erasure, so a caller asking for another class fails
                // only where it uses the result.
                return k9.d_2(retainedComponent, creationHandle) as T
            }
        }
    }
}
