package app.network

import app.ads2.AdCrypto
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/*
 * The names SessionLoader is written with.
 */

/** The video repository's response decryptor. */
val ApiRepository.cryptoHelper: AdCrypto get() = cryptUtils

/**
 * The video titles suggested for [keywords] ([ActionSender]: GET /v1/search/animat/autocomplete),
 * as a flow body emitting the one mapped result; [completion] is unused.
 */
@Suppress("UNUSED_PARAMETER")
internal fun ErrorMappingRequest(
    gson: Gson,
    cryptUtils: AdCrypto,
    completion: Any?,
    client: ApiClient,
    keywords: String
): suspend FlowCollector<Any?>.() -> Unit = {
    emitAll(ActionSender(gson, cryptUtils, client, keywords).process())
}
