// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package schema

import androidx.room.util.TableInfo

/** TableInfo.Column with the arguments in the order the readers pass them. */
fun ColumnSchema(
    primaryKeyPosition: Int,
    name: String,
    type: String,
    defaultValue: String?,
    notNull: Boolean,
    createdFrom: Int,
): TableInfo.Column = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)
