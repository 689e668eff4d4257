package app.core

/** A one-time value posted through LiveData ([app.common.Event]), under the name the summary loaders import. */
typealias Event<T> = app.common.Event<T>
