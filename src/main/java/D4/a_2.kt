package D4

import android.app.Application
import android.content.Context
import dagger.hilt.android.internal.Contexts

/** Hilt's context helpers (R8 name): [i] is the application a context belongs to. */
object a_2 {
    @JvmStatic
    fun i(context: Context): Application = Contexts.getApplication(context)
}
