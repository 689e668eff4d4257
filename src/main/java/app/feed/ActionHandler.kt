/*
 * Runs a single-argument callback whose branch is picked by an integer selector fixed at
 * construction, so each instance always takes the same path. Each branch casts the stored target,
 * and usually the argument, to the types it expects, then updates view-model state, writes a
 * history row, builds a display string or opens a popup. Side-effect branches return Unit, while
 * selectors 4, 6, 7, 11, 12, 14 and 15 return a computed value. The two secondary constructors
 * preset selector 3 and selector 8, and a target or argument of the wrong type fails at the
 * branch's cast.
 */
package app.feed

import android.view.View
import android.widget.PopupWindow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import app.history.DataSourceHolder
import app.history.HistoryEntity
import app.reader.callbacks.ChoiceDialogFragment
import app.search.tabs.TabListener
import app.search.tabs.TabbedSearchFragment
import com.google.android.material.button.MaterialButton
import java.util.concurrent.Callable

/**
 * Single-argument callback whose behaviour is chosen by [selector]; [target] is the object it acts on.
 */
class ActionHandler(val selector: Int, val target: Any?) : (Any?) -> Any? {

    /**
     * The holder is not stored; only the entity becomes the target, and selector 3 sends invoke to
     * the history UPDATE branch, which needs a SQLiteConnection as its argument.
     */
    constructor(holder: DataSourceHolder, entity: HistoryEntity) : this(3, entity)

    /**
     * Only the completer is kept and owner is dropped; selector 8 makes invoke call a(null) on the
     * completer and ignore its own argument.
     */
    constructor(completer: aa.c_2, owner: aa.b_2) : this(8, completer)

    /**
     * Any selector outside 0 to 16 falls into the else branch, which needs a TabbedSearchFragment
     * target and a View argument.
     */
    override fun invoke(arg: Any?): Any? {
        when (selector) {
            0 -> {
                (target as ComicListViewModel).pageSize = arg as Int
                return Unit
            }

            1 -> {
                // The argument is only null-checked; this branch always fails.
                val value = arg!!
                value.javaClass
                throw NullPointerException()
            }

            2 -> {
                (target as VideoViewModel).selectedIndex = arg as Int
                return Unit
            }

            3 -> {
                // Writes the entity back to its row in `history`.
                val entity = target as HistoryEntity
                val connection = arg as SQLiteConnection
                // The id is bound twice, at parameter 1 for SET and parameter 6 for WHERE, so the
                // row keeps its key; OR ABORT makes a constraint violation raise from step(), and
                // use closes the statement even then.
                connection.prepare(
                    "UPDATE OR ABORT `history` SET `id` = ?,`series_hash` = ?,`comic_id` = ?,`progress` = ?,`update` = ? WHERE `id` = ?"
                ).use { statement ->
                    val id = entity.entryId
                    statement.bindLong(1, id)
                    statement.bindText(2, entity.seriesHash)
                    statement.bindLong(3, entity.comicId)
                    statement.bindLong(4, entity.progress)
                    statement.bindLong(5, entity.lastUpdate)
                    statement.bindLong(6, id)
                    statement.step()
                }
                getTotalChangedRows(connection)
                return Unit
            }

            4 -> {
                // The Callable's result is returned as is, and any exception from call() passes
                // straight to the caller of invoke.
                return (target as Callable<*>).call()
            }

            5 -> {
                val holder = target as DbHolder
                val db = arg as T1.a_2
                holder.database = db
                return Unit
            }

            6 -> {
                val factory = target as androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
                val config = arg as androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
                return factory.g(config)
            }

            7 -> {
                return (target as N9.f_2).i(arg as Int)
            }

            8 -> {
                val completer = target as aa.c_2
                completer.a(null)
                return Unit
            }

            9 -> {
                (target as AccountTabsFragment).getViewModel().clickEvent
                    .setValue(ClickEvent(Unit))
                return Unit
            }

            10 -> {
                val item = target as HomeAdapterItem
                // The state is set to CLICKED before the listener is told, so the listener already
                // sees it; a null listener is skipped.
                item.setState(ItemState.CLICKED)
                item.listener?.onClicked()
                return Unit
            }

            11 -> {
                val list = target as EntryList
                val i = arg as Int
                // The label pairs the name and element at the same index, e.g. names[1] = "b" with
                // an element whose name() is "x" gives "b: x"; an index out of range in either
                // throws.
                return "${list.names[i]}: ${
                    list.elements[i]
                        .name()
                }"
            }

            12 -> {
                val group = target as GroupList
                val i = arg as Int
                // The label has the same shape as selector 11, but the element comes from
                // element(i) rather than direct indexing.
                return "${group.names[i]}: ${
                    group.element(i)
                        .name()
                }"
            }

            13 -> {
                (target as ChoiceDialogFragment).dialog?.cancel()
                return Unit
            }

            14 -> {
                // A collection that holds itself prints that item as "(this Collection)" instead
                // of recursing, and a null argument prints as "null".
                return if (arg === target) "(this Collection)" else arg.toString()
            }

            15 -> {
                val entry = arg as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value
                // The key and value are each compared by identity with the target map, so a map
                // holding itself as a key renders e.g. "(this Map)=1" instead of looping; null
                // parts print as "null".
                return "${if (key === target) "(this Map)" else key.toString()}=${if (value === target) "(this Map)" else value.toString()}"
            }

            16 -> {
                (target as ChoiceDialogFragment).dialog?.cancel()
                return Unit
            }

            else -> {
                val fragment = target as TabbedSearchFragment
                val anchor = arg as View
                // The layout is inflated with no parent, so the popup's width and wrap-content
                // height set below decide its size.
                val content = fragment.layoutInflater.inflate(2131558655, null)
                // The last argument makes the window focusable, so it takes touch and back-key
                // input while it is shown.
                val window = PopupWindow(
                    content,
                    com.google.android.gms.internal.measurement.r1_2.y(110),
                    -2,
                    true
                )
                window.isOutsideTouchable = true
                window.setBackgroundDrawable(null)
                val firstButton = content.findViewById<MaterialButton>(2131362286)
                val secondButton = content.findViewById<MaterialButton>(2131362289)
                val thirdButton = content.findViewById<MaterialButton>(2131362285)
                // The map keys are the same IDs used in the lookups, so updateTabIcons and the
                // listener can tell the buttons apart; the icons are set from selectedTab before
                // the popup appears.
                val map = mapOf(2131362286 to firstButton, 2131362289 to secondButton, 2131362285 to thirdButton)
                TabbedSearchFragment.updateTabIcons(map, fragment, fragment.selectedTab)
                // One listener instance is shared by all three buttons, and it also holds the
                // window and the button map.
                val listener = TabListener(fragment, window, map)
                firstButton.setOnClickListener(listener)
                secondButton.setOnClickListener(listener)
                thirdButton.setOnClickListener(listener)
                // The window opens below the anchor, shifted left by the negated converted offset,
                // with no vertical shift.
                window.showAsDropDown(
                    anchor,
                    -com.google.android.gms.internal.measurement.r1_2.y(55),
                    0
                )
                return Unit
            }
        }
    }
}
