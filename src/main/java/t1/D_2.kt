package t1

/** AndroidX lifecycle's MutableLiveData (R8 name), the view models' writable LiveData. */
typealias D_2<T> = androidx.lifecycle.MutableLiveData<T>
