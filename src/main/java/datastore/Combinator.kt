package datastore

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import java.io.File

/** Builds a file-backed DataStore from its serializer and the producer of its file (DataStoreFactory.create). */
object Combinator {
    @JvmStatic
    fun <T> create(serializer: Serializer<T>, produceFile: F9.a_2): DataStore<T> =
        DataStoreFactory.create(serializer) { produceFile.invoke() as File }
}
