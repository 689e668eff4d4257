package app.core.ui

import android.os.Build

/** Describes the device for support mails. */
object DeviceInfo {
    /** Maker and model, e.g. "Google Pixel 7"; the model alone when it already starts with the maker. */
    val name: String
        get() {
            val maker = Build.MANUFACTURER.orEmpty()
            val model = Build.MODEL.orEmpty()
            return if (model.startsWith(maker, ignoreCase = true)) model else "$maker $model".trim()
        }
}
