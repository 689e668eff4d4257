package K4

/** The stored access token record (the data-store Token). */
typealias Token = app.data.datastore.Token
