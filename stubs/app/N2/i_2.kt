// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package N2

/** A decoding setup: [a] its configuration and [b] the image decoder. */
class i_2(@JvmField val a: l6.f_2, @JvmField val b: com.google.protobuf.A0_2)
