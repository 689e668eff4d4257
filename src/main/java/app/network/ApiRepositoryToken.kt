package app.network

/** Same as [ApiRepository.getToken]: the stored bearer token, read fresh each call. */
fun ApiRepository.getToken(): String = ApiRepository.getToken(this)

/** Same as [ApiRepository.getToken]. */
@get:JvmName("tokenOf")
val ApiRepository.token: String get() = ApiRepository.getToken(this)

/** The holder of the animat API service (its target is the Retrofit AnimatApi). */
val ApiRepository.apiClient: ServiceHolder get() = serviceHolder

/** The holder of the animat API service. */
fun ApiRepository.getServiceHolder(): ServiceHolder = serviceHolder

/** The animat API service the holder wraps. */
val ServiceHolder.animatApi: app.api.AnimatApi get() = target as app.api.AnimatApi

/** Same as [ApiRepository.serviceHolder]. */
val ApiRepository.apiHolder: ServiceHolder get() = serviceHolder
