// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package values

/** A value written as its int [value] (firebase-encoders-proto's ProtoEnum). */
open class IntValueHolder(@JvmField val value: Int)
