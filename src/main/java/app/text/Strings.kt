package app.text

/** Small helpers behind the hand-written equals/hashCode/toString of the entity classes. */
object Strings {
    /** Appends [value] then [suffix] and returns the finished string, as toString's last field. */
    @JvmStatic
    fun appendEnd(sb: StringBuilder, value: Boolean, suffix: String): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    /** One step of a field-by-field hash: (acc + hash of [value]) * [multiplier]; null hashes as 0. */
    @JvmStatic
    fun hashStep(acc: Int, multiplier: Int, value: Any?): Int = (acc + (value?.hashCode() ?: 0)) * multiplier
}
