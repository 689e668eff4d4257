// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package schema

import androidx.room.util.TableInfo

/** Room's TableInfo and its parts. */
typealias ColumnSchema = TableInfo.Column

/** TableInfo.Column with the arguments in the order the readers pass them. */
fun ColumnSchema(
    primaryKeyPosition: Int,
    name: String,
    type: String,
    defaultValue: String?,
    notNull: Boolean,
    createdFrom: Int,
): ColumnSchema = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)
