package app.network

/** The video repository (AnimatApi) under the name its callers use. */
typealias ApiClient = ApiRepository
