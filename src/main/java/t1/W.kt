package t1

/** AndroidX lifecycle's ViewModelProvider.Factory (shrunk name). */
typealias W = androidx.lifecycle.ViewModelProvider.Factory
