package S1

/** androidx.sqlite's SQLiteStatement. */
typealias c_2 = androidx.sqlite.SQLiteStatement
