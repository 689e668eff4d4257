package app.paging

/** The condition a take-while collection keeps emitting under: true passes the value on, false ends the collection. */
typealias ChannelScope = suspend (Any?) -> Boolean
