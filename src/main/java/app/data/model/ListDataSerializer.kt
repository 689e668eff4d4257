/*
 * Serializes ListDataResp.ListData, a page record holding lastPage, total and a data list of
 * items; all three elements are required in the descriptor. deserialize reads them in any order
 * and sets bits 1, 2 and 4 in flag. It builds the result through a ListData constructor that takes
 * data first, then flag, lastPage and total. serialize delegates to
 * ListDataResp.ListData.writeSelf with dataSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

class ListDataSerializer<T>(
    val dataSerializer: kotlinx.serialization.KSerializer<*>
) : kotlinx.serialization.internal.GeneratedSerializer<Any> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.g2.app.data.model.ListDataResp.ListData", this, 3).apply {
        addElement("lastPage", false)
        addElement("total", false)
        addElement("data", false)
    }

    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return arrayOf(dataSerializer)
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        val intSerializer = ga.j_2
        // The same serializer object serves indices 0 and 1, and index 2 wraps dataSerializer the
        // same way deserialize does.
        return arrayOf(
            intSerializer,
            intSerializer,
            ga.b_2(dataSerializer, 0)
        )
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): ListDataResp.ListData<T> {
        return decoder.beginStructure(descriptor).run {
            var flag = 0
            // lastPage and total start at 0 and data at null; these are the values passed on when
            // their element is absent.
            var lastPage = 0
            var total = 0
            var data: List<T>? = null
            var decodeSequentially = false
            while (!decodeSequentially) {
                when (val i = decodeElementIndex(descriptor)) {
                    0 -> {
                        lastPage = decodeIntElement(descriptor, 0)
                        flag = (flag or 1)
                    }

                    1 -> {
                        total = decodeIntElement(descriptor, 1)
                        flag = (flag or 2)
                    }

                    2 -> {
                        data =
                            decodeSerializableElement(
                                descriptor,
                                2,
                                ga.b_2(dataSerializer, 0),
                                data
                            ) as List<T>?
                        flag = (flag or 4)
                    }

                    -1 -> decodeSequentially = true
                    else -> throw kotlinx.serialization.UnknownFieldException(i)
                }
            }

            endStructure(descriptor)
            // Example: input with total and data but no lastPage gives flag = 2 or 4 = 6, and
            // lastPage = 0.
            ListDataResp.ListData(data, flag, lastPage, total)

        }
    }

    /**
     * Returns the same object as the descriptor property.
     */
    fun d(): kotlinx.serialization.descriptors.SerialDescriptor = descriptor

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Any) {
        val output = encoder.beginStructure(descriptor)
        ListDataResp.ListData.writeSelf(value as ListDataResp.ListData<T>, output, descriptor, dataSerializer)
        output.endStructure(descriptor)
    }

}
