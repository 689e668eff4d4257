/*
 * Serializes a ListDataResp wrapper whose single required element, data, is a ListData of items
 * handled by dataSerializer. deserialize decodes that element with
 * ListDataResp.ListData.serializer built from the same item serializer. It records bit 1 in flag
 * when the element appears and passes flag and the decoded value to ListDataResp's constructor.
 * serialize casts the value and delegates to ListDataResp.writeSelf, also passing dataSerializer
 * so items are written with it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

/**
 * The class is typed as GeneratedSerializer<Any>, so serialize accepts any value and applies an
 * unchecked cast to ListDataResp<T>.
 */
class ListDataRespSerializer<T>(
    val dataSerializer: kotlinx.serialization.KSerializer<*>
) : kotlinx.serialization.internal.GeneratedSerializer<Any> {

    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
        "com.g2.app.data.model.ListDataResp",
        this,
        1,
    ).apply {
        // false marks data as required.
        addElement("data", false)
    }

    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return arrayOf(dataSerializer)
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return arrayOf(ListDataResp.ListData.serializer(dataSerializer))
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): ListDataResp<T> {
        return decoder.beginStructure(descriptor).run {
            var flag = 0
            var data: ListDataResp.ListData<T>? = null
            var decodeSequentially = false
            while (!decodeSequentially) {
                when (val i = decodeElementIndex(descriptor)) {
                    0 -> {
                        data = decodeSerializableElement(
                            this@ListDataRespSerializer.descriptor,
                            0,
                            ListDataResp.ListData.serializer(dataSerializer),
                            data
                        ) as ListDataResp.ListData<T>?
                        flag = (flag or 1)
                    }

                    -1 -> decodeSequentially = true
                    else -> throw kotlinx.serialization.UnknownFieldException(i)
                }
            }
            endStructure(this@ListDataRespSerializer.descriptor)
            // If the data element never appeared, data stays null and flag is 0.
            ListDataResp(flag, data)
        }
    }

    /**
     * Returns the same object as the descriptor property.
     */
    fun d(): kotlinx.serialization.descriptors.SerialDescriptor = descriptor

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Any) {
        val output = encoder.beginStructure(descriptor)
        ListDataResp.writeSelf(value as ListDataResp<T>, output, descriptor, dataSerializer)
        output.endStructure(descriptor)
    }
}
