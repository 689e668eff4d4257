// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.json.encode

/** The encoders a JSON writer is made with. */
class JsonValueWriterConfig(
    @JvmField val objectEncoders: HashMap<Any?, Any?>,
    @JvmField val valueEncoders: HashMap<Any?, Any?>,
    @JvmField val fallbackEncoder: MapEntryEncoder,
    @JvmField val ignoreNullValues: Boolean,
)
