package app.util

import android.content.Context
import com.g2.app.App

/** The application context, for code that has no context of its own. */
object AppContext {
    @JvmStatic
    fun get(): Context = App.instance.applicationContext
}
