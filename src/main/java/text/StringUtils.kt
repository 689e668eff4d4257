package text

/** String helpers. */
object StringUtils {
    /** Whether [a] and [b] are equal, ignoring case when [ignoreCase] (null equals only null). */
    @JvmStatic
    fun textMatches(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
}
