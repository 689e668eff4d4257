package K1

/** AndroidX SQLite's SupportSQLiteOpenHelper.Factory (shrunk name): makes an open helper from a configuration. */
typealias z_2 = androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
