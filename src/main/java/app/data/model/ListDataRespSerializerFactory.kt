/*
 * Creates a ListDataRespSerializer for the given item serializer.
 */
package app.data.model

class ListDataRespSerializerFactory {
    fun <T0> serializer(typeSerial0: kotlinx.serialization.KSerializer<*>): kotlinx.serialization.KSerializer<*> {
        return ListDataRespSerializer<T0>(typeSerial0)
    }
}
