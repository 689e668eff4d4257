// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package http

/** A parsed media type ("type/subtype; name=value..."); the parameters are a flat name/value list. */
class MediaType(
    private val mediaType: String,
    @JvmField val type: String,
    @JvmField val subtype: String,
    private val parameterNamesAndValues: Array<String>,
) {
    override fun toString(): String = mediaType

    override fun equals(other: Any?): Boolean = other is MediaType && other.mediaType == mediaType

    override fun hashCode(): Int = mediaType.hashCode()

    /** A pattern matched at a given index of the input. */
    class Pattern(pattern: String) {
        private val regex = Regex(pattern)

        /** The match that starts exactly at [index] of [input], or null. */
        fun b(index: Int, input: String): MatchResult? = regex.matchAt(input, index)
    }

    companion object {
        private const val TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)"
        private const val QUOTED = "\"([^\"]*)\""

        /** "type/subtype": group 1 the type, group 2 the subtype. */
        @JvmField
        val e = Pattern("$TOKEN/$TOKEN")

        /** One ";name=value" parameter: group 1 the name, group 2 a token value, group 3 a quoted value. */
        @JvmField
        val f = Pattern(";\\s*(?:$TOKEN=(?:$TOKEN|$QUOTED))?")
    }
}
