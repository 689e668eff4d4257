/*
 * Wraps a caller-supplied type-argument serializer in SummaryRespSerializer, returned as
 * KSerializer<*>.
 */
package app.data.model

import kotlinx.serialization.KSerializer

class ModelSerializers {

    fun <T>serializer(typeSerial0: KSerializer<T>): KSerializer<*> {
        return SummaryRespSerializer<T>(typeSerial0)
    }

}
