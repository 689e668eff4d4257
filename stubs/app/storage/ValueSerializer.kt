// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package storage

import java.io.FileInputStream
import output.OutputTarget
import kotlin.coroutines.Continuation

/** Serializer of a stored value: its empty state, reading it, and writing it (a suspending call). */
interface ValueSerializer {
    fun createEmptyState(): Any?

    fun parseSettings(stream: FileInputStream): Any

    fun invoke(bundle: Any?, callback: OutputTarget, acquire: Continuation<Any?>): Any?
}
