package providers

/** AndroidX's lazily created view model (ViewModelLazy), under the name its callers import. */
typealias LazyViewModel<VM> = androidx.lifecycle.ViewModelLazy<VM>
