// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package subscriptions

import sources.Source
import sources.Subscriber

/** The subscription of [subscriber] to [source]. */
class SourceSubscription(@JvmField val subscriber: Subscriber, @JvmField val source: Source)
