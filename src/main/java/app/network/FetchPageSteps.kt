package app.network

import app.ads2.AdCrypto
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

/** The animat repository, under the name the page load (fetchPage) reads it by. */
typealias PageRepository = ApiRepository

/** The decryptor of the repository's answers. */
val ApiRepository.cryptoInteractor: AdCrypto get() = cryptUtils

/** One animat index page ([pageCompute]) emitted to a collector of non-null values (every result is one). */
suspend fun FlowCollector<Any>.fetchPageCoroutine(gson: Gson, decoder: AdCrypto, repository: ApiRepository, page: Int) {
    val target = this
    FlowCollector<Any?> { value -> if (value != null) target.emit(value) }.pageCompute(gson, decoder, repository, page)
}
