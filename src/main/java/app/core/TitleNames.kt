package app.core

/** Text from the string resource [resId] formatted with [formatArgs] ([app.ui.Title]), under the names the suggestion list builds it by. */
fun Title(resId: Int, formatArgs: Array<Any>): app.ui.Title = app.ui.Title(formatArgs, resId)
