package functions

/** A call with no argument ([app.functions.Invokable]), under the name its callers import. */
typealias Invokable = app.functions.Invokable
