package home

/** The comic repository, under the name the home list's request (AdLoadLambda) casts it to. */
typealias HomeApiRepository = app.network.RemoteDataRepository
