package contexts

import android.app.Application
import android.content.Context
import dagger.hilt.android.internal.Contexts

/** Resolves the Application behind a context (Hilt's Contexts.getApplication). */
object ContextHelper {
    @JvmStatic
    fun resolve(context: Context): Application = Contexts.getApplication(context)
}
