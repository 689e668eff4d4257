package account

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Follows a view model's list data as a flow: each value the LiveData takes, from the current one
 * on, until the collector stops (collect it on the main thread).
 */
object NetworkLoop {
    fun <T> awaitPagingData(data: LiveData<T>): Flow<T> = callbackFlow {
        val observer = Observer<T> { value -> trySend(value) }
        data.observeForever(observer)
        awaitClose { data.removeObserver(observer) }
    }
}
