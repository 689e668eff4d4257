// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package rx

/** Called when a subscriber subscribes; returns the subscription. */
interface SubscribeFunction {
    fun subscribe(subscriber: Any): Any
}
