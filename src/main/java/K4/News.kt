package K4

/** The stored news record (the data-store News). */
typealias News = app.data.datastore.News
