package app.network

import androidx.datastore.core.DataStore

/**
 * Stores what [transform] (a suspend (T) -> T, possibly a compiled suspend-lambda class) makes of the
 * current record: DataStore.updateData under the name the auth collectors use.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> DataStore<T>.emit(transform: Any): T = updateData(transform as suspend (T) -> T)
