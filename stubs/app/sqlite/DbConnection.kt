// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package sqlite

/** androidx.sqlite's SQLiteConnection. */
typealias DbConnection = androidx.sqlite.SQLiteConnection
