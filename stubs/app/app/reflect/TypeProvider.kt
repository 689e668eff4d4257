// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.reflect

import java.lang.reflect.Type

/** Gives a reflected type. */
interface TypeProvider {
    fun getType(): Type?
}
