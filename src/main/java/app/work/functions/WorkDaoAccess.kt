package app.work.functions

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndex
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.work.Data
import androidx.work.impl.model.RawWorkInfoDao
import androidx.work.impl.model.WorkSpecDao

/*
 * The work-info reads of the merged function run their own queries on the database behind
 * WorkManager's DAOs and fill the tag and progress relations themselves.
 */

/** The database this DAO reads from (the generated DAO keeps it in its __db field). */
val WorkSpecDao.database: RoomDatabase
    get() = daoDatabase(this)

/** The database this DAO reads from (the generated DAO keeps it in its __db field). */
val RawWorkInfoDao.database: RoomDatabase
    get() = daoDatabase(this)

/** Fills each work id's list in [tags] with the tags of that work. */
fun WorkSpecDao.fetchTags(tags: HashMap<String, ArrayList<String>>) = fetchRelation(database, tags, "tag", "worktag") { c, i -> c.getString(i) }

/** Fills each work id's list in [progress] with the progress data of that work. */
fun WorkSpecDao.fetchProgress(progress: HashMap<String, ArrayList<Data>>) =
    fetchRelation(database, progress, "progress", "workprogress") { c, i -> Data.fromByteArray(c.getBlob(i)) }

/** Fills each work id's list in [tags] with the tags of that work. */
fun RawWorkInfoDao.fetchTags(tags: HashMap<String, ArrayList<String>>) = fetchRelation(database, tags, "tag", "worktag") { c, i -> c.getString(i) }

/** Fills each work id's list in [progress] with the progress data of that work. */
fun RawWorkInfoDao.fetchProgress(progress: HashMap<String, ArrayList<Data>>) =
    fetchRelation(database, progress, "progress", "workprogress") { c, i -> Data.fromByteArray(c.getBlob(i)) }

private fun daoDatabase(dao: Any): RoomDatabase {
    val field = dao.javaClass.getDeclaredField("__db")
    field.isAccessible = true
    return field.get(dao) as RoomDatabase
}

/**
 * Reads [column] of [table] for the work ids that are keys of [map] and appends each value to
 * its id's list. The ids are bound as arguments.
 */
private fun <T> fetchRelation(
    database: RoomDatabase,
    map: HashMap<String, ArrayList<T>>,
    column: String,
    table: String,
    read: (android.database.Cursor, Int) -> T,
) {
    if (map.isEmpty()) {
        return
    }
    for (chunk in map.keys.chunked(RoomDatabase.MAX_BIND_PARAMETER_CNT)) {
        val ids = chunk.toTypedArray<Any?>()
        val placeholders = ids.joinToString(",") { "?" }
        val query = SimpleSQLiteQuery("SELECT $column, work_spec_id FROM $table WHERE work_spec_id IN ($placeholders)", ids)
        database.query(query).use { cursor ->
            val idColumn = getColumnIndex(cursor, "work_spec_id")
            if (idColumn == -1) {
                return
            }
            while (cursor.moveToNext()) {
                map[cursor.getString(idColumn)]?.add(read(cursor, 0))
            }
        }
    }
}
