package C5

/** The account screen's mode, [app.feed.AuthMode], under the name the screen callbacks import. */
typealias AuthMode = app.feed.AuthMode
