package com.g2.app.ui.search

import androidx.lifecycle.MutableLiveData

/** Sets the LiveData's value (on the main thread), as the search screen posts its list. */
fun <T> MutableLiveData<T>.i(value: T) {
    this.value = value
}
