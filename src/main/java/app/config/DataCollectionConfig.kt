package app.config

/** Whether automatic data collection is on for an app instance. */
class DataCollectionConfig {
    @JvmField
    var enabled: Boolean = true
}
