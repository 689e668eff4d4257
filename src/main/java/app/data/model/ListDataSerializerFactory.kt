/*
 * Creates a ListDataSerializer for the given item serializer.
 */
package app.data.model

class ListDataSerializerFactory {
    fun <T0> serializer(typeSerial0: kotlinx.serialization.KSerializer<*>): kotlinx.serialization.KSerializer<*> {
        return ListDataSerializer<T0>(typeSerial0)
    }
}
