package app.search.tabs

import app.feed.SearchHistoryViewModel
import com.g2.app.ui.search.SearchFragmentAdapter

/* The search screen's members under the names its click listeners use. */

/** The kept search keywords, newest first. */
val SearchHistoryViewModel.historyList: ArrayList<String>
    get() = keywords

/** Stores the kept keywords (prefs_search_history). */
fun SearchHistoryViewModel.saveHistory() = saveSearchHistory()

/** The screen's list adapter (the screen makes it on first use). */
val SearchFragmentAdapter.value: SearchFragmentAdapter
    get() = this

/** Shows [list] as the screen's rows (the keyword suggestions). */
fun SearchFragmentAdapter.setItems(list: List<Any>) = submitList(list)
