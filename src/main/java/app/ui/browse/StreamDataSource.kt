package app.ui.browse

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collectors of the list pages' flows; [kind] picks the flow and [owner] is the page. Kind 6, the
 * list order: an order other than the page's current one ("key_order", "time" by default) becomes
 * the page's order and the page refreshes.
 */
class StreamDataSource(private val kind: Int, private val owner: Any) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            6 -> {
                val fragment = owner as ListFragment
                val order = value as String
                val args = fragment.arguments ?: return
                if (order != (args.getString("key_order") ?: "time")) {
                    args.putString("key_order", order)
                    fragment.binding?.second?.autoRefresh()
                }
            }
        }
    }
}
