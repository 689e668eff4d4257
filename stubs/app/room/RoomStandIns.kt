// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package room

/** Pooled queries with bind arguments. */
class RoomSQLiteQuery private constructor() {
    companion object {
        /** A pooled query of [sql] with room for [argCount] bind arguments (release it after use). */
        @JvmStatic
        fun acquire(argCount: Int, sql: String): androidx.room.RoomSQLiteQuery =
            androidx.room.RoomSQLiteQuery.acquire(sql, argCount)
    }
}
