package item

/** The stored ad configuration: whether ads are switched on and the ad link the app opens. */
data class ConfigState(val enabled: Boolean, val content: String?)
