package app.core

/** The scope a view model's work runs in, [app.lifecycle.ActivityCoroutineScope], under the name the feed actions import. */
typealias ActivityCoroutineScope = app.lifecycle.ActivityCoroutineScope
