package v1

/** AndroidX lifecycle's CreationExtras (shrunk name): what a view model factory gets with a request. */
typealias c_2 = androidx.lifecycle.viewmodel.CreationExtras
