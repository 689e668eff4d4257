package di

import android.content.Context

/**
 * Holds the application context the app component's bindings are built with.
 */
class AppContextModule(@JvmField val context: Context)
