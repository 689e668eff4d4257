package app.primitives

/** Digit values of the ASCII characters, for parsing numbers in any radix up to 36. */
object CharDigits {
    /**
     * Indexed by character code (0..127): '0'..'9' give 0..9, 'A'..'Z' and 'a'..'z' give 10..35,
     * every other character gives -1.
     */
    @JvmField
    val digits: ByteArray = ByteArray(128).also { table ->
        table.fill(-1)
        for (i in 0..9) table['0'.code + i] = i.toByte()
        for (i in 0..25) {
            table['A'.code + i] = (10 + i).toByte()
            table['a'.code + i] = (10 + i).toByte()
        }
    }
}
