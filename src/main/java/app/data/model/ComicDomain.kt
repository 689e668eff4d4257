package app.data.model

/**
 * These defaults are also what the seen-mask constructor and write treat as absent. Note that
 * encrypt defaults to true, not false.
 */
data class ComicDomain(
    @u8.b_2("url") val url: String = "",
    @u8.b_2("tsurl") val tsUrl: String = "",
    @u8.b_2("chain") val chain: String = "",
    @u8.b_2("name") val name: String = "",
    @u8.b_2("encrypt") val encrypt: Boolean = true,       // 默认 true
    @u8.b_2("default") val isDefault: Boolean? = null,
    @u8.b_2("delay") val delay: Int? = null
) : Domain {
    // Fields whose bit is unset in seen take their defaults
    constructor(
        seen: Int,
        url: String,
        tsUrl: String,
        chain: String,
        name: String,
        encrypt: Boolean,
        isDefault: Boolean?,
        delay: Int?
    ) : this(
        if ((seen and 1) == 0) "" else url,
        if ((seen and 2) == 0) "" else tsUrl,
        if ((seen and 4) == 0) "" else chain,
        if ((seen and 8) == 0) "" else name,
        if ((seen and 0x10) == 0) true else encrypt,
        if ((seen and 0x20) == 0) null else isDefault,
        if ((seen and 0x40) == 0) null else delay
    )

    /**
     * The labels do not all match the JSON keys: tsUrl prints as host.
     */
    override fun toString(): String {
        return "COMIC(url=$url, host=$tsUrl, chain=$chain, name=$name, " +
                "encrypt=$encrypt, default=$isDefault, delay=$delay)"
    }

    companion object {
        // Values equal to their defaults are skipped unless the output asks for defaults
        @JvmStatic
        fun write(self: ComicDomain, output: C1.e0_2, desc: ea.d_2) {
            // When o(desc) is false, a field equal to its default is left out. Decoding then
            // restores the same default, so the value survives a round trip.
            if (output.o(desc) || self.url != "") {
                output.l(desc, 0, self.url)
            }
            if (output.o(desc) || self.tsUrl != "") {
                output.l(desc, 1, self.tsUrl)
            }
            if (output.o(desc) || self.chain != "") {
                output.l(desc, 2, self.chain)
            }
            if (output.o(desc) || self.name != "") {
                output.l(desc, 3, self.name)
            }
            // Only false is written by default, because true is what a missing key decodes to.
            if (output.o(desc) || !self.encrypt) {
                output.c(desc, 4, self.encrypt)
            }
            // A null isDefault is left out, and a missing key decodes back to null.
            if (output.o(desc) || self.isDefault != null) {
                output.h(desc, 5, ga.c_2, self.isDefault)
            }
            if (output.o(desc) || self.delay != null) {
                output.h(desc, 6, ga.j_2, self.delay)
            }
        }
    }
}
