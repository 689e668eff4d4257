/*
 * Room open delegate for the database: a creates the favorite, video_favorite and history tables
 * and stamps room_master_table with the identity hash, c drops those three tables, and w checks
 * that the live schema of each table matches the expected column layout. t passes the opened
 * connection to the database's invalidation tracker, and v, s and u are the remaining overrides of
 * B_2.
 */
package app.database.schema

import K1.A_2
import K1.B_2
import Q1.i_2
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import app.database.schema.TableInfoReader as SupportUtils
import com.g2.app.data.database.AppDatabase_Impl
import com.google.android.gms.internal.measurement.X1_2

/**
 * The first string passed to B_2 is the same hash that a writes into room_master_table, so the two
 * must change together.
 */
class AppDatabaseOpenCallback(val database: AppDatabase_Impl) : B_2(2, "4b1ef640f8b3576a79b97f0b5429d226", "ee6347df30e8145d7556fafb7884b95b") {

    override fun t(connection: SQLiteConnection) {
        val version = this.version
        database.internalInitInvalidationTracker(connection)
    }

    /**
     * Every statement uses IF NOT EXISTS, so running a on a file that already has these tables
     * leaves their rows and columns untouched.
     */
    override fun a(connection: SQLiteConnection) {
        com.facebook.imagepipeline.nativecode.b_2.h(connection, "CREATE TABLE IF NOT EXISTS `favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `comic_id` INTEGER NOT NULL, `series_hash` TEXT NOT NULL)")
        com.facebook.imagepipeline.nativecode.b_2.h(connection, "CREATE TABLE IF NOT EXISTS `video_favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_id` INTEGER NOT NULL, `series_hash` TEXT NOT NULL, `createTime` INTEGER NOT NULL)")
        com.facebook.imagepipeline.nativecode.b_2.h(connection, "CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `series_hash` TEXT NOT NULL, `comic_id` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `update` INTEGER NOT NULL)")
        com.facebook.imagepipeline.nativecode.b_2.h(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // id is the primary key, so INSERT OR REPLACE keeps a single row at id 42, and a rerun
        // overwrites the stored hash rather than adding a second row.
        com.facebook.imagepipeline.nativecode.b_2.h(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4b1ef640f8b3576a79b97f0b5429d226')")
    }

    /**
     * Only the three entity tables are dropped; room_master_table stays and is overwritten when a
     * runs again.
     */
    override fun c(connection: SQLiteConnection) {
        com.facebook.imagepipeline.nativecode.b_2.h(connection, "DROP TABLE IF EXISTS `favorite`")
        com.facebook.imagepipeline.nativecode.b_2.h(connection, "DROP TABLE IF EXISTS `video_favorite`")
        com.facebook.imagepipeline.nativecode.b_2.h(connection, "DROP TABLE IF EXISTS `history`")
    }

    override fun v(connection: SQLiteConnection) {
        X1_2.j(connection)
    }

    /**
     * Checks the tables in the order favorite, video_favorite, history and returns at the first
     * mismatch, with a message holding both the expected and the found TableInfo. A_2(true, null,
     * 0) comes back only when all three tables match. The two empty sets passed to each TableInfo
     * mean no foreign keys or indices are listed for any table.
     */
    override fun w(connection: SQLiteConnection): androidx.room.RoomOpenDelegate.ValidationResult {
        val expected = TableInfo("favorite", linkedMapOf("id" to i_2(1, "id", "INTEGER", null, true, 1), "comic_id" to i_2(0, "comic_id", "INTEGER", null, true, 1), "series_hash" to i_2(0, "series_hash", "TEXT", null, true, 1)), LinkedHashSet(), LinkedHashSet())
        val found = SupportUtils.readTableInfo(connection, "favorite")
        if (!expected.equals(found)) {
            return A_2(false, "favorite(com.g2.app.data.database.favorite.FavoriteEntity).\n Expected:\n" + expected + "\n Found:\n" + found, 0)
        }
        val expected2 = TableInfo("video_favorite", linkedMapOf("id" to i_2(1, "id", "INTEGER", null, true, 1), "video_id" to i_2(0, "video_id", "INTEGER", null, true, 1), "series_hash" to i_2(0, "series_hash", "TEXT", null, true, 1), "createTime" to i_2(0, "createTime", "INTEGER", null, true, 1)), LinkedHashSet(), LinkedHashSet())
        val found2 = SupportUtils.readTableInfo(connection, "video_favorite")
        if (!expected2.equals(found2)) {
            return A_2(false, "video_favorite(com.g2.app.data.database.favorite.VideoFavoriteEntity).\n Expected:\n" + expected2 + "\n Found:\n" + found2, 0)
        }
        val expected3 = TableInfo("history", linkedMapOf("id" to i_2(1, "id", "INTEGER", null, true, 1), "series_hash" to i_2(0, "series_hash", "TEXT", null, true, 1), "comic_id" to i_2(0, "comic_id", "INTEGER", null, true, 1), "progress" to i_2(0, "progress", "INTEGER", null, true, 1), "update" to i_2(0, "update", "INTEGER", null, true, 1)), LinkedHashSet(), LinkedHashSet())
        val found3 = SupportUtils.readTableInfo(connection, "history")
        return if (expected3.equals(found3)) A_2(true, null, 0) else A_2(false, "history(com.g2.app.data.database.history.HistoryEntity).\n Expected:\n" + expected3 + "\n Found:\n" + found3, 0)
    }

    override fun s(connection: SQLiteConnection) {
    }

    override fun u(connection: SQLiteConnection) {
    }
}
