package app.ui

/**
 * Small string-building helpers shared by toString/hashCode implementations and error messages.
 * The two-argument forms put the second argument first: concat(" - failed", e) gives "<e> - failed".
 */
object StringFormatter {

    @JvmStatic
    fun concat(value: Any?, prefix: Any?): String = "$prefix$value"

    @JvmStatic
    fun concat(first: Any?, second: Any?, third: Any?): String = "$first$second$third"

    @JvmStatic
    fun format(value: Any?, prefix: Any?): String = concat(value, prefix)

    @JvmStatic
    fun join(value: Any?, prefix: Any?): String = concat(value, prefix)

    /** Appends the last value and the closing text to the builder and returns the whole string. */
    @JvmStatic
    fun finish(builder: StringBuilder, value: Long, end: String): String =
        builder.append(value).append(end).toString()

    /** Adds the list's hash to the seed and multiplies by the given factor. */
    @JvmStatic
    fun hashList(list: List<*>?, seed: Int, multiplier: Int): Int =
        (seed + (list?.hashCode() ?: 0)) * multiplier
}
