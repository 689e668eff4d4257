/*
 * Holds one entry of a domain list (address, second address, chain, name, an encryption flag and
 * optional default and delay values), readable through Gson names and through
 * ComicDomainSerializer. The secondary constructor builds an instance from a bitmask of the fields
 * that were present in the input. write does the reverse and emits only the fields that differ
 * from their defaults. The mask bits, the element indices in write and the property order all
 * follow the same sequence.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

/**
 * Example for the bitmask constructor: seen = 0x11 keeps url and encrypt from the arguments, while
 * tsUrl, chain and name become empty and isDefault and delay become null.
 */
data class ComicDomain(
    @com.google.gson.annotations.SerializedName("url") override val url: String = "",
    @com.google.gson.annotations.SerializedName("tsurl") val tsUrl: String = "",
    @com.google.gson.annotations.SerializedName("chain") val chain: String = "",
    @com.google.gson.annotations.SerializedName("name") val name: String = "",
    @com.google.gson.annotations.SerializedName("encrypt") val encrypt: Boolean = true,       // 默认 true
    @com.google.gson.annotations.SerializedName("default") val isDefault: Boolean? = null,
    @com.google.gson.annotations.SerializedName("delay") override val delay: Int? = null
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
     * tsUrl is labelled host here, matching the serial element name at index 1 in
     * ComicDomainSerializer.
     */
    override fun toString(): String {
        return "COMIC(url=$url, host=$tsUrl, chain=$chain, name=$name, " +
                "encrypt=$encrypt, default=$isDefault, delay=$delay)"
    }

    /**
     * write is called by ComicDomainSerializer.serialize between beginStructure and endStructure,
     * and its indices 0 to 6 must match that descriptor.
     */
    companion object {
        // Values equal to their defaults are skipped unless the output asks for defaults
        @JvmStatic
        fun write(self: ComicDomain, output: kotlinx.serialization.encoding.CompositeEncoder, desc: kotlinx.serialization.descriptors.SerialDescriptor) {
            // A blank url is written only when the encoder asks for defaults; each of the six
            // checks below tests its field against that field's own default in the same way.
            if (output.shouldEncodeElementDefault(desc, 0) || self.url != "") {
                output.encodeStringElement(desc, 0, self.url)
            }
            if (output.shouldEncodeElementDefault(desc, 1) || self.tsUrl != "") {
                output.encodeStringElement(desc, 1, self.tsUrl)
            }
            if (output.shouldEncodeElementDefault(desc, 2) || self.chain != "") {
                output.encodeStringElement(desc, 2, self.chain)
            }
            if (output.shouldEncodeElementDefault(desc, 3) || self.name != "") {
                output.encodeStringElement(desc, 3, self.name)
            }
            // encrypt defaults to true, so when defaults are skipped only a false value is
            // written.
            if (output.shouldEncodeElementDefault(desc, 4) || !self.encrypt) {
                output.encodeBooleanElement(desc, 4, self.encrypt)
            }
            // isDefault and delay default to null, so a null is written only when defaults are
            // requested, and present values go through the nullable element path.
            if (output.shouldEncodeElementDefault(desc, 5) || self.isDefault != null) {
                output.encodeNullableSerializableElement(desc, 5, kotlinx.serialization.internal.BooleanSerializer, self.isDefault)
            }
            if (output.shouldEncodeElementDefault(desc, 6) || self.delay != null) {
                output.encodeNullableSerializableElement(desc, 6, kotlinx.serialization.internal.IntSerializer, self.delay)
            }
        }
    }
}
