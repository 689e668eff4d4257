package app.feed

import androidx.lifecycle.MutableLiveData

/** A LiveData of one-time events that the Java actions set with [k] (on the main thread). */
class EventLiveData<T> : MutableLiveData<T>() {
    /** Sets [value] (LiveData.setValue). */
    fun k(value: T) {
        setValue(value)
    }
}
