package app.sqlite

/** Opens database connections by file name. */
typealias ConnectionDriver = androidx.sqlite.SQLiteDriver

/** An open database connection. */
typealias Helper = androidx.sqlite.SQLiteConnection
