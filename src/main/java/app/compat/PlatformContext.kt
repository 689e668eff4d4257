package app.compat

import android.content.Context
import androidx.annotation.RequiresApi

object PlatformContext {
    /** The device-protected storage form of [context], readable before the user unlocks (API 24). */
    @JvmStatic
    @RequiresApi(24)
    fun unwrap(context: Context): Context = context.createDeviceProtectedStorageContext()
}
