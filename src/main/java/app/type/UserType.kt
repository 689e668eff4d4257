package app.type

/** The membership level of a user (NORMAL or VIP), under the name the VIP checks use. */
typealias UserType = app.sync.DataType
