package app.network

/**
 * Holds the Retrofit service a repository calls; callers cast target to the API interface they need.
 */
class ServiceHolder(@JvmField val target: Any)
