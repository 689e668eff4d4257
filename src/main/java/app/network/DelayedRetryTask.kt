/*
 * Waits an optional number of seconds, then sends one request to url using the HTTP method named
 * by method. The call is enqueued with a RetryCallback that receives all the counters, flags and
 * limits unchanged; invoke itself only delays and enqueues.
 */
package app.network

import app.sync.DomainType
import app.api.RawUrlApi
import app.data.model.Domain
import app.feed.DialogAction
import app.feed.TaskDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Выполняет HTTP-запрос после задержки delaySeconds (если она задана).
 * Вызывает rawUrlApi.fetchUrlWithMethod() и ставит вызов в очередь с RetryCallback.
 */
class DelayedRetryTask(
    private val delaySeconds: Int?,
    private val clientHolder: HostConfigStore,
    private val method: DomainType,
    private val url: String,
    private val failedFlag: AtomicBoolean,
    private val domain: Domain,
    private val retryCounter: AtomicInteger,
    private val retryLimit: Int,
    private val resultCallback: ResultCallback,
    private val requestCounter: AtomicInteger,
    private val requestLimit: Int,
    private val requestFlag: AtomicBoolean,
    private val retryClient: TaskDispatcher,
    private val callback: DialogAction
) {

    suspend fun invoke(scope: CoroutineScope) {
        val timeout = delaySeconds
        if (timeout != null) {
            // Seconds become milliseconds, so 3 waits 3000 ms; cancelling the scope during the
            // wait stops before any request is sent.
            delay(timeout * 1000L)
        }
        val holder = clientHolder.prefs
        val api = holder.api as RawUrlApi
        val call = api.fetchUrlWithMethod(method.name, url)
        call.enqueue(
            RetryCallback(failedFlag, domain, retryCounter, retryLimit, resultCallback,
                clientHolder, method, requestCounter, requestLimit, requestFlag, retryClient, callback)
        )
    }
}
