package app.feed

/** A request's three callbacks (loading, success, failure), [android.support.v4.media.session.y_2], under the name the view models use. */
typealias ProviderFunction = android.support.v4.media.session.y_2
