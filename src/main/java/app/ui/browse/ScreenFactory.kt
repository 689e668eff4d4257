/*
 * Lazily produces list components for a ListFragment. Depending on kind, it returns a content
 * adapter with a handler, a multi-type adapter with click actions registered, or a value built
 * from the fragment's existing adapters.
 */
package app.ui.browse

import a2.ViewFinder
import app.home.adapter.ContentAdapter
import app.home.adapter.MultiTypeAdapter
import app.home.adapter.PlanItemRegistry
import app.util2.MultiTypeHandler
import j3.h

// Builds the adapter or helper selected by kind
class ScreenFactory(
    private val fragment: ListFragment,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> ContentAdapter().also {
            it.handler = MultiTypeHandler(10, fragment)
        }
        1 -> {
            val adapter = MultiTypeAdapter(3)
            // The two registrations differ only in the id and the FragmentClickAction index, 0 and
            // 1. The default branch below uses index 2 for its single id.
            ViewFinder.register(adapter, 2131361968, FragmentClickAction(fragment, 0))
            ViewFinder.register(adapter, 2131361969, FragmentClickAction(fragment, 1))
            adapter
        }
        2 -> fragment.N()
        3 -> {
            // This forces fragment.viewHolderLazy, and the cast throws ClassCastException unless
            // its value is a ContentAdapter.
            val build = h(
                fragment.listAdapter,
                fragment.viewHolderLazy.value as ContentAdapter,
                androidx.recyclerview.widget.c_2(false)
            )
            build
        }
        else -> {
            val contentAdapter = PlanItemRegistry(7)
            ViewFinder.registerSingle(
                contentAdapter,
                FeedItemListener(fragment)
            )
            ViewFinder.register(
                contentAdapter,
                2131361966,
                FragmentClickAction(
                    fragment,
                    2
                )
            )
            contentAdapter
        }
    }
}
