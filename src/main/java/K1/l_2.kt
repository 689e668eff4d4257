package K1

/** Room's InvalidationTracker(database, shadowTablesMap, viewTables, vararg tableNames). */
typealias l_2 = androidx.room.InvalidationTracker
