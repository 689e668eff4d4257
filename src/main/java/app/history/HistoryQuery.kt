/*
 * A callable whose behaviour is picked by kind. Kinds 1 and 0 need a SQLiteConnection and query
 * the history table for rows matching hash: kind 1 returns every match as a list, and kind 0
 * returns the most recently updated match or null. Any other kind treats the argument as a String
 * and combines it with hash. Both query branches map columns to HistoryEntity the same way,
 * reading integer columns as Long.
 */
package app.history

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.google.android.gms.internal.measurement.u2
import java.util.ArrayList

class HistoryQuery(val hash: String, val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {

        return when (this.kind) {

            1 -> {
                val connection = o as SQLiteConnection
                // The statement is closed by use even when the lambda returns early from invoke.
                // Placeholder 1 is bound to this.hash.
                connection.prepare("SELECT * FROM history WHERE series_hash = ? ORDER BY comic_id")
                    .use { smt ->

                        val list = ArrayList<HistoryEntity>()

                        smt.bindText(1, this.hash)

                        // Column positions are looked up by name because of SELECT *, so table
                        // column order does not matter. A missing column throws instead of reading
                        // the wrong data.
                        val indexID = getColumnIndexOrThrow(smt, "id")
                        val indexHash = getColumnIndexOrThrow(smt, "series_hash")
                        val indexCID = getColumnIndexOrThrow(smt, "comic_id")
                        val indexProg = getColumnIndexOrThrow(smt, "progress")
                        val indexUpdate = getColumnIndexOrThrow(smt, "update")

                        // Each step moves to the next row. With no matching rows the loop never
                        // runs and an empty list is returned.
                        while (smt.step()) {
                            // Arguments follow the constructor order: id, update, hash, comic id,
                            // progress. toInt keeps only the low 32 bits of a Long outside Int
                            // range.
                            val e = HistoryEntity(
                                smt.getLong(indexID).toInt(),
                                smt.getLong(indexUpdate),
                                smt.getText(indexHash),
                                smt.getLong(indexCID).toInt(),
                                smt.getLong(indexProg).toInt()
                            )
                            list += e
                        }

                        return list
                    }
            }

            0 -> {
                val connection = o as SQLiteConnection
                // update is backquoted because UPDATE is an SQL keyword. LIMIT 1 caps the result
                // at a single row.
                connection.prepare("SELECT * FROM history WHERE series_hash = ? ORDER BY `update` DESC LIMIT 1 ")
                    .use { smt ->

                        var e: HistoryEntity? = null

                        smt.bindText(1, this.hash)

                        val indexID = getColumnIndexOrThrow(smt, "id")
                        val indexHash = getColumnIndexOrThrow(smt, "series_hash")
                        val indexCID = getColumnIndexOrThrow(smt, "comic_id")
                        val indexProg = getColumnIndexOrThrow(smt, "progress")
                        val indexUpdate = getColumnIndexOrThrow(smt, "update")

                        // Reads at most one row. With no match, e stays null and null is returned.
                        if (smt.step()) {
                            e = HistoryEntity(
                                smt.getLong(indexID).toInt(),
                                smt.getLong(indexUpdate),
                                smt.getText(indexHash),
                                smt.getLong(indexCID).toInt(),
                                smt.getLong(indexProg).toInt()
                            )
                        }

                        return e
                    }
            }

            else -> {

                // Throws ClassCastException if the argument is not a String.
                var hash2 = o as String

                // When N9.j_2.X accepts the argument, the longer of the two strings wins, and a
                // tie keeps the argument. For example, with hash "abcd" and argument "ab", "abcd"
                // is returned. Otherwise the result of u2.k(hash, argument) is returned.
                if (N9.j_2.X(hash2)) {
                    if (hash2.length < this.hash.length)
                        hash2 = this.hash
                } else {
                    hash2 = u2.k(this.hash, hash2)
                }

                return hash2

            }


        }

    }

}
