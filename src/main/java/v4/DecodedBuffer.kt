package v4

/** Decoded data held in memory; [byteCount] is its size in bytes. */
interface DecodedBuffer {
    fun byteCount(): Int
}
