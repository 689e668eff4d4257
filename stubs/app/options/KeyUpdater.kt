// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package options

import java.security.MessageDigest

/** Adds an option's value to a cache key digest. */
interface KeyUpdater {
    fun update(bs: ByteArray, o: Any, digest: MessageDigest)
}
