package app.content

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.sync.EnumKind
import app.ui.browse.ListFragment

/** Builds the comic pages of the tabbed screens. */
object ContentFactory {

    /**
     * A comic page of content [tabId] (the ListFragment's content type, e.g. "favorite") for comics
     * of [kind], searching [query] when given; [compareTo] is the page size the page asks for.
     */
    @JvmStatic
    fun create(tabId: String, kind: EnumKind, query: String?, compareTo: Int): Fragment =
        app.ui.browse.ComicListPage().apply {
            arguments = bundleOf(
                "key_content_type" to tabId,
                "key_keyword" to query,
                "key_order" to null,
                "key_comic_type" to kind,
                "key_page_size" to compareTo,
            )
        }
}
