/*
 * Describes one stream entry with two URLs, a chain, a name, an encrypt flag that defaults to
 * true, and optional default and delay values. It implements Domain through url and delay.
 */
package app.data.model

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
class StreamInfo() : Domain {

    /**
     * Every property is a val with an initializer and the constructor takes no arguments, so any
     * value other than these defaults has to be written into the backing fields by a deserializer.
     */
    @field:SerializedName("url")
    override val url: String = ""

    @field:SerializedName("tsurl")
    val tsurl: String = ""

    @field:SerializedName("chain")
    val chain: String = ""

    @field:SerializedName("name")
    val name: String = ""

    @field:SerializedName("encrypt")
    val encrypt: Boolean = true

    /**
     * This is nullable, so an absent default key leaves it null, which is distinct from false.
     */
    @field:SerializedName("default")
    val defaultValue: Boolean? = null

    @field:SerializedName("delay")
    override val delay: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StreamInfo) return false
        if (url != other.url) return false
        if (tsurl != other.tsurl) return false
        if (chain != other.chain) return false
        if (name != other.name) return false
        if (encrypt != other.encrypt) return false
        if (defaultValue != other.defaultValue) return false
        if (delay != other.delay) return false
        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + tsurl.hashCode()
        result = 31 * result + chain.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + encrypt.hashCode()
        result = 31 * result + (defaultValue?.hashCode() ?: 0)
        result = 31 * result + (delay?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // tsurl is printed under the label host.
        return "STREAM(url=$url, host=$tsurl, chain=$chain, name=$name, encrypt=$encrypt, default=$defaultValue, delay=$delay)"
    }
}
