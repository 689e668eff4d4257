package t1

/** AndroidX lifecycle's SavedStateHandle (R8 name): a view model's saved state and arguments. */
typealias J_2 = androidx.lifecycle.SavedStateHandle
