package app.observer

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to [handler]; [kind] names the screen that observes
 * (6: the member centre's tab list).
 */
class FlowMapAdapter(private val handler: (Any?) -> Any?, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        handler(value)
    }
}
