package app.results

/** A loaded list posted once through LiveData ([app.common.Event]), under the name the summary loader uses. */
typealias ListResult<T> = app.common.Event<T>
