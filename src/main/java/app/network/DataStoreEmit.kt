package app.network

import androidx.datastore.core.DataStore

/**
 * Stores what [transform] (a suspend (T) -> T, possibly a compiled suspend-lambda class) makes of the
 * current record: DataStore.updateData under the name the auth collectors use.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> DataStore<T>.emit(transform: Any): T = updateData { current ->
    // A Java suspend-lambda class takes its continuation under the renamed type (v9.c_2), so it is handed on adapted.
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
        (transform as Function2<Any?, Any?, Any?>).invoke(current, v9.c_2.adapt(cont))
    } as T
}
