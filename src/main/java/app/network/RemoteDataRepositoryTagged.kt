package app.network

/** The holder of the comic API service, under the name the home call reads it by. */
val RemoteDataRepository.tagged: ServiceHolder get() = apiClient
