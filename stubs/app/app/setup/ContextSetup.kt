// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.setup

import android.content.Context

/** A start-up step that is created with the app's context. */
object ContextSetup {
    @JvmStatic
    fun create(context: Context): Context = context.applicationContext ?: context
}
