package Q1

/** Room's TableInfo.Index(name, unique, columns, orders). */
typealias k_2 = androidx.room.util.TableInfo.Index
