package app.feed

/** AndroidX SQLite's open-helper configuration (context, name, callback), under the name the feed actions use. */
typealias ContextConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
