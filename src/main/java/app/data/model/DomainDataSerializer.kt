package app.data.model

/**
 * All three keys are marked optional, so an empty object still decodes.
 */
object DomainDataSerializer : ga.i_2 {
    private val descriptor: ea.d_2 =
        ga.p_2(
            "com.g2.app.data.model.Domain.DATA",
            this,
            3
        ).apply {
            k("url", true)
            k("default", true)
            k("delay", true)
        }

    override fun a(): Array<ca.a_2> {
        return ga.n_2.b
    }

    override fun c(): Array<ca.a_2> {
        return arrayOf(
            ga.s_2,
            z6.a_2.g(ga.c_2),
            z6.a_2.g(ga.j_2)
        )
    }

    /**
     * Missing keys leave their bit clear. For example, a payload with only delay gives flag 4, so
     * DomainData can tell which values were actually sent.
     */
    override fun b(decoder: androidx.appcompat.widget.x_2): DomainData {
        return decoder.b(descriptor).run {
            var flag = 0
            var url: String
            var default: Boolean? = null
            var delay: Int? = null
            url = ""
            var decodeSequentially = false
            while (!decodeSequentially) {
                when (val i = i(descriptor)) {
                    0 -> {
                        url = q(descriptor, 0)
                        flag = (flag or 1)
                    }

                    1 -> {
                        // The previous value is passed to m, so a repeated key is decoded with the
                        // earlier one available.
                        default = m(descriptor, 1, ga.c_2, default) as Boolean?
                        flag = (flag or 2)
                    }

                    2 -> {
                        delay = m(descriptor, 2, ga.j_2, delay) as Int?
                        flag = (flag or 4)
                    }

                    -1 -> decodeSequentially = true
                    else -> throw ca.e_2(i)
                }
            }
            t(descriptor)
            DomainData(flag, url, default, delay)

        }
    }

    override fun d(): ea.d_2 = descriptor

    override fun e(encoder: C1.e0_2, value: Any) {
        val output = encoder.a(descriptor)
        DomainData.writeSelf(value as DomainData, output, descriptor)
        output.m(descriptor)
    }
}
