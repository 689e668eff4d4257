package app.repository

/** The remote comic repository, [app.network.RemoteDataRepository], under the name the home view model injects. */
typealias ComicRepository = app.network.RemoteDataRepository
