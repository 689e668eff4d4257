/*
 * Acts as a function object whose result is picked by the kind given at construction. Several
 * kinds only cast the value to a repository or test its entity type; others read history rows or
 * integer columns from SQLite, step a statement, make an iterator, a random number or the hex text
 * of a byte.
 */
package app.feed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.model.DialogContent
import app.history.HistoryEntity
import app.entity.MediaEntity
import app.entity.MusicEntity
import app.entity.VideoEntity
import app.repository.ComicRepository
import app.repository.VideoRepository
import text.AdText as UiText
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random

/**
 * kind is fixed per instance; any kind outside 0..25 falls to the final branch, which formats a
 * Byte as two hex digits.
 */
class ResultMapper(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (this.kind) {
        0 -> value as ComicRepository
        1 -> value as ComicRepository
        2 -> value as ComicRepository
        3 -> value as ComicRepository
        // Appends a newline, so "abc" becomes "abc\n".
        4 -> (value as String) + "\n"
        // True only for a MusicEntity; any other MediaEntity gives false, and a value that isn't a
        // MediaEntity throws ClassCastException.
        5 -> (value as MediaEntity) is MusicEntity
        6 -> (value as MediaEntity) is VideoEntity
        7 -> value as ComicRepository
        8 -> value as VideoRepository
        9 -> value as VideoRepository
        10 -> value as VideoRepository
        11 -> {
            // Reads history rows whose comic_id is among those selected by grouping on
            // series_hash, mapping each row to a HistoryEntity.
            val statement = (value as SQLiteConnection).prepare("\n        SELECT * FROM history\n        WHERE comic_id IN (\n            SELECT comic_id FROM history\n            GROUP BY series_hash\n            HAVING MAX(`update`)\n        )\n    ")
            try {
                // Column indexes are looked up by name once, before stepping; a missing column
                // throws.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val seriesHashIndex = getColumnIndexOrThrow(statement, "series_hash")
                val comicIdIndex = getColumnIndexOrThrow(statement, "comic_id")
                val progressIndex = getColumnIndexOrThrow(statement, "progress")
                val updateIndex = getColumnIndexOrThrow(statement, "update")
                val historyList = ArrayList<HistoryEntity>()
                while (statement.step()) {
                    // id, comic_id and progress are read as Long and narrowed to Int.
                    val id = statement.getLong(idIndex).toInt()
                    val seriesHash = statement.getText(seriesHashIndex)
                    val comicId = statement.getLong(comicIdIndex).toInt()
                    val progress = statement.getLong(progressIndex).toInt()
                    val update = statement.getLong(updateIndex)
                    historyList.add(HistoryEntity(id, update, seriesHash, comicId, progress))
                }
                historyList
            } finally {
                // Closes the statement even when reading a row throws.
                statement.close()
            }
        }
        // Returns true while a row is available.
        12 -> (value as SQLiteStatement).step()
        13 -> {
            val statement = value as SQLiteStatement
            buildList {
                while (statement.step()) {
                    // Collects column 0 of every remaining row as an Int.
                    add(statement.getLong(0).toInt())
                }
            }
        }
        14 -> (value as Sequence<*>).iterator()
        // nextInt gives 0..2147418111, so the result lies in 65536..2147483647 and never goes
        // below 65536.
        15 -> Random.nextInt(2147418112) + 65536
        16 -> value
        17 -> value == null
        18 -> Unit
        // A null element and a non-dispatcher element both give null.
        19 -> (value as CoroutineContext.Element?) as? CoroutineDispatcher
        20 -> {
            // Kinds 20 to 25 only check the value's type, throwing on a mismatch, and return Unit.
            value as List<*>
            Unit
        }
        21 -> {
            value as Unit
            Unit
        }
        22 -> {
            value as Unit
            Unit
        }
        23 -> {
            value as DialogContent
            Unit
        }
        24 -> {
            value as Unit
            Unit
        }
        25 -> {
            value as UiText
            Unit
        }
        else -> "%02x".format(value as Byte)
    }
}
