// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package accessibility

/** The node-provider callbacks (an accessibility node provider's owner). */
interface NodeCallback

/** An accessibility node as the provider callbacks hand it out. */
class NodeInfo

/** The node provider used on API 26 and later; it reports to [callback]. */
class NodeProviderApi26(@JvmField val callback: NodeCallback)

/** The node provider used before API 26; it reports to [callback]. */
class NodeProviderLegacy(@JvmField val callback: NodeCallback)
