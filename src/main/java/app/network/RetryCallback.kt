package app.network

import app.core.ActionRequest
import app.data.model.ComicDomain
import app.data.model.Domain
import app.data.model.StreamInfo
import app.feed.DialogAction
import app.feed.TaskDispatcher
import app.sync.DomainType
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The speed test's result receiver without a type argument, as DelayedRetryTask names it. */
typealias ResultCallback = app.core.ResultCallback<Any?>

/**
 * The answer to one domain's speed-test request (SpeedTestRunner / DelayedRetryTask).
 * [typeDone], [answered] and [typeSize] are shared by the domains of one kind; [typesDone],
 * [typeCount], [allDone] and [onComplete] by the whole test. The first successful answer of a kind
 * picks its domain: [resultCallback] gets it and the line is reported. When every domain of a kind
 * has answered and none succeeded, the kind keeps its default line
 * ([SpeedTestRunner.dispatchTypeTest]). [onComplete] runs once, when every kind is settled.
 */
class RetryCallback(
    private val typeDone: AtomicBoolean,
    private val domain: Domain,
    private val answered: AtomicInteger,
    private val typeSize: Int,
    private val resultCallback: ResultCallback,
    private val store: HostConfigStore,
    private val type: DomainType,
    private val typesDone: AtomicInteger,
    private val typeCount: Int,
    private val allDone: AtomicBoolean,
    @Suppress("unused") private val listener: TaskDispatcher,
    private val onComplete: DialogAction
) : Callback<Unit> {

    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        if (response.isSuccessful && typeDone.compareAndSet(false, true)) {
            resultCallback.onResult(domain)
            val line = when (domain) {
                is ComicDomain -> domain.tsUrl
                is StreamInfo -> domain.tsurl
                else -> domain.url
            }
            ActionRequest(type.value, line, 0).submit()
            if (typesDone.incrementAndGet() == typeCount && allDone.compareAndSet(false, true)) {
                onComplete()
            }
        }
        settle()
    }

    override fun onFailure(call: Call<Unit>, t: Throwable) {
        settle()
    }

    // The last answer of a kind whose domains all failed falls back to the default line.
    private fun settle() {
        if (answered.incrementAndGet() == typeSize && typeDone.compareAndSet(false, true)) {
            SpeedTestRunner.dispatchTypeTest(store, type, typesDone, typeCount, allDone, onComplete)
        }
    }
}
