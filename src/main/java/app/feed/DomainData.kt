package app.feed

/**
 * A per-item text transform for joinToString, picked by [kind]: 26 writes a byte as two
 * lower-case hex digits (the register signature's digest).
 */
class DomainData(private val kind: Int) : (Byte) -> CharSequence {
    override fun invoke(value: Byte): CharSequence = when (kind) {
        26 -> "%02x".format(value)
        else -> throw IllegalArgumentException("Unknown transform kind $kind")
    }
}
