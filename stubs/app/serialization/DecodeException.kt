// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package serialization

/** A failure to decode serialized data. */
typealias DecodeException = kotlinx.serialization.SerializationException
