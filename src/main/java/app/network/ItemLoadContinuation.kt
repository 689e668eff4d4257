/*
 * Records one loaded domain and sends an ActionRequest tagged with its type and URL, first casting
 * the domain to the class that the type implies. A shared counter tracks finished items across
 * concurrent calls, and the call that brings it to total runs onComplete.
 */
package app.network

import kotlinx.coroutines.CoroutineScope
import app.data.model.ComicDomain
import app.data.model.Domain
import app.data.model.ImageDomain
import app.data.model.DomainData as ResourceConfig
import app.data.model.StreamInfo
import app.core.ActionRequest
import app.sync.DomainType
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal suspend fun CoroutineScope.itemLoadContinuation(
    loader: DomainLoader,
    type: DomainType,
    domain: Domain,
    completed: AtomicInteger,
    total: Int,
    isHandled: AtomicBoolean,
    onComplete: () -> Unit
) {
    loader.adRepository.submitToDomains(type, domain)
    when (type) {
        DomainType.API -> ActionRequest("API", (domain as ResourceConfig).url, 0).send()
        DomainType.COMIC -> ActionRequest("COMIC", (domain as ComicDomain).tsUrl, 0).send()
        DomainType.IMAGE -> ActionRequest("IMAGE", (domain as ImageDomain).url, 0).send()
        DomainType.STREAM -> ActionRequest("STREAM", (domain as StreamInfo).tsurl, 0).send()
        else -> {}
    }
    val done = completed.incrementAndGet()
    if (done == total) {
        // compareAndSet lets only the first caller through, so onComplete runs at most once even
        // if several calls reach total.
        if (isHandled.compareAndSet(false, true)) onComplete.invoke()
    }
}
