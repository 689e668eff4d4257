package app.data.model

/**
 * All seven keys are marked optional, so a payload may omit any of them. ComicDomain fills in
 * defaults for the missing ones.
 */
object ComicDomainSerializer : ga.i_2 {
    private val descriptor: ea.d_2 = ga.p_2("com.g2.app.data.model.Domain.COMIC", this, 7).apply {
        k("url", true)
        k("host", true)
        k("chain", true)
        k("name", true)
        k("encrypt", true)
        k("default", true)
        k("delay", true)
    }

    override fun a(): Array<ca.a_2> {
        return ga.n_2.b
    }

    /**
     * These are in index order. Slots 5 and 6 are the nullable default and delay.
     */
    override fun c(): Array<ca.a_2> {
        val booleanSerializer = ga.c_2
        return arrayOf(
            ga.s_2,
            ga.s_2,
            ga.s_2,
            ga.s_2,
            booleanSerializer,
            z6.a_2.g(booleanSerializer),
            z6.a_2.g(ga.j_2)
        )
    }

    /**
     * Each key read sets bit n for index n. For example, a payload with only url and delay gives
     * flag 1 or 64 = 65. Index -1 ends the loop, and any other unknown index throws.
     */
    override fun b(decoder: androidx.appcompat.widget.x_2): Any {
        return decoder.b(descriptor).run {
            var flag: Int
            var url: String
            var host: String
            var chain: String
            var name: String
            // This false is not final. If key 4 never appears, bit 16 stays clear and ComicDomain
            // substitutes true.
            var encrypt = false
            var default: Boolean? = null
            var delay: Int? = null
            var decodeSequentially = false
            url = ""
            host = ""
            chain = ""
            name = ""
            flag = 0
            while (!decodeSequentially) {
                when (val i = i(descriptor)) {
                    0 -> {
                        url = q(descriptor, 0)
                        flag = (flag or 1)
                    }

                    1 -> {
                        host = q(descriptor, 1)
                        flag = (flag or 2)
                    }

                    2 -> {
                        chain = q(descriptor, 2)
                        flag = (flag or 4)
                    }

                    3 -> {
                        name = q(descriptor, 3)
                        flag = (flag or 8)
                    }

                    4 -> {
                        encrypt = h(descriptor, 4)
                        flag = (flag or 16)
                    }

                    5 -> {
                        default = m(descriptor, 5, ga.c_2, default) as Boolean?
                        flag = (flag or 32)
                    }

                    6 -> {
                        delay = m(descriptor, 6, ga.j_2, delay) as Int?
                        flag = (flag or 64)
                    }

                    -1 -> decodeSequentially = true
                    else -> throw ca.e_2(i)
                }
            }
            // The structure is ended before the object is built. It runs only after the loop has
            // seen index -1.
            t(descriptor)
            ComicDomain(flag, url, host, chain, name, encrypt, default, delay)
        }
    }

    override fun d(): ea.d_2 {
        return descriptor
    }

    /**
     * write runs between opening and closing the structure, so all fields land inside one object.
     */
    override fun e(encoder: C1.e0_2, value: Any) {
        val self = value as ComicDomain
        val output = encoder.a(descriptor)
        ComicDomain.write(self, output, descriptor)
        output.m(descriptor)
    }
}
