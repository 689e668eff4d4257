package app.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

/**
 * The application context, for code that has no context of its own: the Application the process runs
 * (the app's App once it is created), as the framework's ActivityThread holds it.
 */
object AppContext {
    @SuppressLint("PrivateApi")
    @JvmStatic
    fun get(): Context {
        val application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
        return checkNotNull(application) { "No application yet" }.applicationContext
    }
}
