package app.callback

/** A call with no argument that returns a value ([app.functions.Invokable]), under the name the favourites screen imports. */
typealias Invokable = app.functions.Invokable
