// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package sources

import subscriptions.SourceSubscription

/** A source of items. */
interface Source

/** Told of its subscription when it subscribes. */
interface Subscriber {
    fun onSubscribe(subscription: SourceSubscription)
}
