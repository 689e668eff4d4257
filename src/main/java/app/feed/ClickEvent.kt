package app.feed

/** A one-time UI event, [app.common.Event], under the name the account tabs' click uses. */
typealias ClickEvent<T> = app.common.Event<T>
