package content

/** The list data kind (COMIC or SERIES), [app.sync.DataType], under the name the list screen imports. */
typealias DataType = app.sync.DataType
