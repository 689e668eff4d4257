package Q1

/** Room's TableInfo(name, columns, foreignKeys, indices). */
typealias l_2 = androidx.room.util.TableInfo
