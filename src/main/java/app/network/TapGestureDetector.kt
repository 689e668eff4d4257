package app.network

import app.api.NewsApi

/** Holds the news API service (NewsApi) that the news repository calls. */
class TapGestureDetector(@JvmField val api: Any) {
    /** The held service as the news API; fails if another service is held. */
    val newsApi: NewsApi get() = api as NewsApi
}
