package app.history

/** The history DAO under the name the database callbacks cast it to. */
typealias HistoryDataSource = DataSourceHolder
