package app.data.datastore

import androidx.appcompat.widget.x_2
import C1.e0_2

object AdDataSerializer : ga.i_2<AdData> {
    private val descriptor: ea.d_2 = ga.p_2("com.g2.app.data.datastore.AdData", this, 1).apply {
        k("adMap", true)
    }

    override fun a(): Array<ca.a_2<*>> = ga.n_2.b

    @Suppress("UNCHECKED_CAST")
    override fun b(decoder: x_2): AdData {
        val input = decoder.b(descriptor)
        val childSerializers = AdData.childSerializers
        var map: Map<*, *>? = null
        var reading = true
        var seen = 0
        while (reading) {
            val index = input.i(descriptor)
            if (index != -1) {
                // AdData has only element 0, so any other index is rejected as unknown.
                if (index != 0) throw ca.e_2(index)
                // The map read so far is passed back in, so a repeated element is decoded against
                // the earlier value.
                map = input.n(descriptor, 0, childSerializers[0].value as ca.a_2<Any?>, map) as Map<*, *>?
                seen = 1
                continue
            }
            reading = false
        }
        // The structure is closed only after the decoder has returned -1.
        input.t(descriptor)
        return AdData(seen, map)
    }

    override fun c(): Array<ca.a_2<*>> = arrayOf(AdData.childSerializers[0].value as ca.a_2<*>)

    override fun d(): ea.d_2 = descriptor

    @Suppress("UNCHECKED_CAST")
    override fun e(encoder: e0_2, value: AdData) {
        val output = encoder.a(descriptor)
        val childSerializers = AdData.childSerializers
        // An empty map is skipped unless defaults are to be encoded.
        if (output.o(descriptor) || value.adMap != Q9.c_2.d) {
            output.i(descriptor, 0, childSerializers[0].value as ca.a_2<Any?>, value.adMap)
        }
        output.m(descriptor)
    }
}
