package Q1

import androidx.room.util.TableInfo

/** Room's TableInfo.Column, arguments in shrunk order: (primaryKeyPosition, name, type, defaultValue, notNull, createdFrom). */
fun i_2(primaryKeyPosition: Int, name: String, type: String, defaultValue: String?, notNull: Boolean, createdFrom: Int): TableInfo.Column =
    TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)
