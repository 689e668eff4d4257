package app.window

import java.math.BigInteger

/**
 * Version made of major, minor and patch numbers and an optional description.
 *
 * @property major Major version.
 * @property minor Minor version.
 * @property patch Patch.
 * @property preRelease Description, appended after a dash when not blank.
 */
class Version(
  val major  : Int,
  val minor  : Int,
  val patch  : Int,
  val preRelease: String
) : Comparable <Version> {

  /** Java [BigInteger] representation of this Version. */
  private val bigInteger by lazy {
    // Each part takes 64 bits, so 1.2.3 becomes (1 shl 128) + (2 shl 64) + 3. This gives
    // part-by-part ordering only while minor and patch are non-negative.
    BigInteger.valueOf(major.toLong())
      .shiftLeft(64)
      .add(BigInteger.valueOf(minor.toLong()))
      .shiftLeft(64)
      .add(BigInteger.valueOf(patch.toLong()))
  }

  /**
   * Compares two [Version] objects by their BigInteger representations.
   */
  override fun compareTo(other: Version): Int {
    return bigInteger.compareTo(other.bigInteger)
  }

  /**
   * The description is ignored, so 1.0.0-alpha equals 1.0.0. This is consistent with compareTo and
   * hashCode.
   */
  override fun equals(other: Any?): Boolean = when (other) {
    !is Version -> false
    else        -> major == other.major && minor == other.minor && patch == other.patch
  }

  override fun hashCode(): Int {
    return 31 * (31 * (31 * 17 + major) + minor) + patch
  }

  override fun toString(): String {
    // A blank description adds nothing, so the result is "1.2.3" rather than "1.2.3-".
    val preRelease = if (preRelease.isBlank()) "" else "-$preRelease"
    return "$major.$minor.$patch$preRelease"
  }

  companion object Info {
    init {
      Version(0, 0, 0, "")
    }
    val BASE = Version(0, 1, 0, "")
    init {
      Version(1, 0, 0, "")
    }
  }
}
