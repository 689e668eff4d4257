package app.comic

/** The remote comic repository the reader reads chapters from, [app.network.RemoteDataRepository]. */
typealias ComicRepository = app.network.RemoteDataRepository
