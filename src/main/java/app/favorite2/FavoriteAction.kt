package app.favorite2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.entity.CoverEntity
import app.history.HistoryEntity

/**
 * Kinds 0-3 are the favourite toggle results of a ComicListFragment row at [value] (its position):
 * 0 (removed) and 2 (added) set the cover's favourite flag, 1 and 3 (failed) rebind the row's
 * favourite state. Kind 4 is a history query run on a connection: the row of series [receiver]
 * (its hash) and comic [value], or null.
 */
class FavoriteAction(private val receiver: Any, private val value: Int, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> ((receiver as ComicListFragment).contentAdapter.items[value] as? CoverEntity)?.isFavorite = false
            1 -> (receiver as ComicListFragment).contentAdapter.notifyItemChanged(value, "on_favorite_change")
            2 -> ((receiver as ComicListFragment).contentAdapter.items[value] as? CoverEntity)?.isFavorite = true
            3 -> (receiver as ComicListFragment).contentAdapter.notifyItemChanged(value, "on_favorite_change")
            else -> {
                val connection = arg as SQLiteConnection
                connection.prepare("SELECT * FROM history WHERE series_hash = ? AND comic_id = ? LIMIT 1").use { statement ->
                    statement.bindText(1, receiver as String)
                    statement.bindLong(2, value.toLong())
                    val indexID = getColumnIndexOrThrow(statement, "id")
                    val indexHash = getColumnIndexOrThrow(statement, "series_hash")
                    val indexCID = getColumnIndexOrThrow(statement, "comic_id")
                    val indexProg = getColumnIndexOrThrow(statement, "progress")
                    val indexUpdate = getColumnIndexOrThrow(statement, "update")
                    return if (statement.step()) {
                        HistoryEntity(
                            statement.getLong(indexID).toInt(),
                            statement.getLong(indexUpdate),
                            statement.getText(indexHash),
                            statement.getLong(indexCID).toInt(),
                            statement.getLong(indexProg).toInt()
                        )
                    } else null
                }
            }
        }
        return Unit
    }
}
