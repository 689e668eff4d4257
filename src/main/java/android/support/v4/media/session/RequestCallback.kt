package android.support.v4.media.session

/** The three request callbacks (loading, success, failure), [y_2], under the name the jobs import. */
typealias RequestCallback = y_2
