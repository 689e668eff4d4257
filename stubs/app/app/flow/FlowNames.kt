// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.flow

/** Maps one flow element to its value. */
interface FlowMapAdapter {
    fun transform(optional: Any?): Any?
}

/** A source that can be told when it completes. */
interface FlowSource {
    fun onCompletion(listener: Any)
}

/** The subscription handle of [source]. */
class SourceHandle(@JvmField val source: FlowSource)

/** Subscribes to a flow source; returns the handle. */
interface ViewTag {
    fun subscribe(source: FlowSource): Any?
}
