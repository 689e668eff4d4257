package app.ui.browse

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collectors of the list pages' flows; [kind] picks the flow and [owner] is the page. Kind 6, the
 * list order: an order other than the page's current one ("key_order", "time" by default) becomes
 * the page's order and the page refreshes; kind 5 the same for a comic list page.
 */
class StreamDataSource(private val kind: Int, private val owner: Any) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            5, 6 -> {
                val fragment = owner as androidx.fragment.app.Fragment
                val order = value as String
                val args = fragment.arguments ?: return
                if (order != (args.getString("key_order") ?: "time")) {
                    args.putString("key_order", order)
                    ((fragment as? ListFragment)?.binding ?: (fragment as? BrowseFragment)?.binding)?.second?.autoRefresh()
                }
            }
        }
    }
}
