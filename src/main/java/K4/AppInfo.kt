package K4

/** The stored app info record (the data-store AppInfo). */
typealias AppInfo = app.data.datastore.AppInfo
