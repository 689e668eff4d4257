package t1

/** AndroidX lifecycle's ViewModel (shrunk name). */
typealias T_2 = androidx.lifecycle.ViewModel
