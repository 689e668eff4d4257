package app.network

/** Same as [ApiRepository.getToken]: the stored bearer token, read fresh each call. */
fun ApiRepository.getToken(): String = ApiRepository.getToken(this)
