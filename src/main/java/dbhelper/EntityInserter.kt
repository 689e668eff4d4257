package dbhelper

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * A DAO's Room insert adapter for one entity type: [query] is the INSERT statement, [binder] binds
 * one entity's columns to it (parameters numbered from 1).
 */
class EntityInserter<T : Any>(
    private val query: String,
    private val binder: (SQLiteStatement, T) -> Unit
) : EntityInsertAdapter<T>() {

    override fun createQuery(): String = query

    override fun bind(statement: SQLiteStatement, entity: T) = binder(statement, entity)

    /** Inserts one row on the given connection. */
    fun insertEntity(connection: SQLiteConnection, entity: T) = insert(connection, entity)

    /** Binds one entity to a statement prepared from [query], for callers that insert in a loop. */
    @Suppress("UNCHECKED_CAST")
    fun bindEntity(statement: SQLiteStatement, entity: Any) = bind(statement, entity as T)
}
