package core

import android.content.Context

/** The application context, for code that has no view or activity at hand. */
object ContextProvider {
    @JvmStatic
    fun getContext(): Context = app.util.AppContext.get()
}
