package app.data.model

/**
 * There is a single key, data, which is marked required.
 */
class ListDataRespSerializer<T>(
    val dataSerializer: ca.a_2
) : ga.i_2 {

    private val descriptor: ea.d_2 = ga.p_2(
        "com.g2.app.data.model.ListDataResp",
        this,
        1,
    ).apply {
        k("data", false)
    }

    override fun a(): Array<ca.a_2> {
        return arrayOf(dataSerializer)
    }

    /**
     * The nested ListData serializer is built from the same element serializer used here.
     */
    override fun c(): Array<ca.a_2> {
        return arrayOf(ListDataResp.ListData.serializer(dataSerializer))
    }

    /**
     * If data never appears, it stays null and flag stays 0. Both are passed to ListDataResp.
     */
    override fun b(decoder: androidx.appcompat.widget.x_2): ListDataResp<T> {
        return decoder.b(descriptor).run {
            var flag = 0
            var data: ListDataResp.ListData<T>? = null
            var decodeSequentially = false
            while (!decodeSequentially) {
                when (val i = i(descriptor)) {
                    0 -> {
                        // The previous value is passed in, so a repeated data key is decoded with
                        // the earlier one available.
                        data = n(
                            this@ListDataRespSerializer.descriptor,
                            0,
                            ListDataResp.ListData.serializer(dataSerializer),
                            data
                        ) as ListDataResp.ListData<T>?
                        flag = (flag or 1)
                    }

                    -1 -> decodeSequentially = true
                    else -> throw ca.e_2(i)
                }
            }
            t(this@ListDataRespSerializer.descriptor)
            ListDataResp(flag, data)
        }
    }

    override fun d(): ea.d_2 = descriptor

    override fun e(encoder: C1.e0_2, value: Any) {
        val output = encoder.a(descriptor)
        ListDataResp.writeSelf(value as ListDataResp<T>, output, descriptor, dataSerializer)
        output.m(descriptor)
    }
}
