package common

import androidx.lifecycle.Observer

/**
 * Observer that hands every value, null included, to [callback]. [kind] tells the callers' uses
 * apart; every kind forwards the same way.
 */
class CallbackObserver(private val callback: (Any?) -> Any?, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
