package app.core

import app.core.ui.DeviceInfo

/** Values the app sends about itself. */
object AppConstants {
    /** The device the app runs on ("maker model"), the register call's model field. */
    val clientInfo: String
        get() = DeviceInfo.name
}
