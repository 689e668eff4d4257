package S1

/** androidx.sqlite's SQLiteConnection. */
typealias a_2 = androidx.sqlite.SQLiteConnection
