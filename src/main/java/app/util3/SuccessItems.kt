package app.util3

/** A one-time LiveData value ([app.common.Event]), under the name the view models import. */
typealias SuccessItems<T> = app.common.Event<T>
