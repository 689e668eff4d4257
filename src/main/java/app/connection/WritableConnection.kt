package app.connection

/** A driver connection over a writable SupportSQLite database. */
typealias WritableConnection = androidx.room.driver.SupportSQLiteConnection
