package app.feed

import kotlinx.serialization.descriptors.SerialDescriptor

/*
 * The objects ActionHandler's kinds act on (kinds 5, 6, 10, 11, 12) and the members it calls
 * them by.
 */

/** Keeps the database a step opened (ActionHandler kind 5 stores it). */
class DbHolder {
    var database: T1.a_2? = null
}

/** SupportSQLiteOpenHelper.Factory.create. */
fun androidx.sqlite.db.SupportSQLiteOpenHelper.Factory.g(config: androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration): androidx.sqlite.db.SupportSQLiteOpenHelper = create(config)

/** A home list item's state. */
enum class ItemState {
    CLICKED,
}

/** A home list item that reports its clicks ([listener]). */
class HomeAdapterItem {
    var state: ItemState? = null
        private set

    var listener: Listener? = null

    fun setState(newState: ItemState) {
        state = newState
    }

    fun interface Listener {
        fun onClicked()
    }
}

/** A descriptor's element names with their descriptors, as its text form lists them. */
class EntryList(val names: Array<String>, val elements: Array<SerialDescriptor>)

/** A descriptor's element names, with the descriptor of each given by [element]. */
class GroupList(val names: Array<String>, private val descriptors: List<SerialDescriptor>) {
    fun element(index: Int): SerialDescriptor = descriptors[index]
}

/** The descriptor's serial name. */
fun SerialDescriptor.name(): String = serialName

/** The video list's page (kind 2 sets it). */
var VideoViewModel.selectedIndex: Int
    get() = videoPage
    set(value) {
        videoPage = value
    }

/** androidx.sqlite SQLiteStatement.bindLong for Int values. */
fun androidx.sqlite.SQLiteStatement.bindLong(index: Int, value: Int) = bindLong(index, value.toLong())

/** The search tab buttons' tints, [app.search.tabs.TabbedSearchFragment.updateTabButtons]. */
fun app.search.tabs.TabbedSearchFragment.Companion.updateTabIcons(
    buttons: Map<Int, com.google.android.material.button.MaterialButton>,
    fragment: app.search.tabs.TabbedSearchFragment,
    selectedTabId: Int,
) = updateTabButtons(buttons, fragment, selectedTabId)
