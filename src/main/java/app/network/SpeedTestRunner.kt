/*
 * Runs a speed check over groups of hosts keyed by type name, launching one IO coroutine per host
 * and tracking progress through shared atomic counters. run maps each key to a DomainType, builds
 * a probe URL for each host, and hands the host and the counters to DelayedRetryTask. An empty
 * group goes straight to dispatchTypeTest, which submits a default-route request and counts the
 * type as processed. When every group is counted, dispatchTypeTest calls onComplete, and the
 * shared flag stops it from firing again.
 */
package app.network

import app.core.ActionRequest
import app.core.ResultCallback
import app.data.model.ComicDomain
import app.data.model.Domain
import app.data.model.DomainData
import app.data.model.ImageDomain
import app.data.model.StreamInfo
import app.feed.DialogAction
import app.feed.TaskDispatcher
import app.sync.DomainType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class SpeedTestRunner(
    private val domainGroups: Map<String, List<Domain>>,
    private val repository: HostConfigStore,
    private val resultCallback: ResultCallback<Any?>,
    private val listener: TaskDispatcher,
    private val onComplete: DialogAction,
) {
    /**
     * Returns as soon as the coroutines are launched, without waiting for any probe to finish.
     */
    fun run(scope: CoroutineScope) {
        val totalTypes = domainGroups.size
        // These two are shared by every type in this run, so completion is judged across all
        // groups together.
        val typesProcessed = AtomicInteger(0)
        val completed = AtomicBoolean(false)

        for ((type, domains) in domainGroups) {
            // A key that matches no DomainType value throws here, but coroutines launched for
            // earlier groups keep running.
            val domainType = DomainType.entries.firstOrNull { it.value == type }
                ?: throw IllegalArgumentException("Type not defined")
            // These are per type and are shared only by the tasks for this type's hosts.
            val typeCompleted = AtomicBoolean(false)
            val successCount = AtomicInteger(0)
            val totalInType = domains.size
            // An empty group still has to count as processed, or typesProcessed could never reach
            // totalTypes.
            if (domains.isEmpty()) {
                dispatchTypeTest(repository, domainType, typesProcessed, totalTypes, completed, onComplete)
                continue
            }

            for (domain in domains) {
                // The cast assumes the list holds the subclass that matches its key; a mismatched
                // entry throws ClassCastException.
                val (url, delay) = when (domainType) {
                    DomainType.API -> {
                        val d = domain as DomainData; d.url to d.delay
                    }

                    DomainType.COMIC -> {
                        val d = domain as ComicDomain; d.tsUrl to d.delay
                    }

                    DomainType.IMAGE -> {
                        val d = domain as ImageDomain; d.url to d.delay
                    }

                    DomainType.STREAM -> {
                        val d = domain as StreamInfo; d.tsurl to d.delay
                    }
                    else -> throw IllegalArgumentException("Type not defined")
                }
                // For example, an API host url "h" yields "h/v1/speed.html", and an IMAGE host
                // yields "h/test.jpg".
                val speedUrl = when (domainType) {
                    DomainType.API -> "${url}/v1/speed.html"
                    DomainType.COMIC -> "${url}/speed.html"
                    DomainType.IMAGE -> "${url}/test.jpg"
                    DomainType.STREAM -> "${url}/speed.html"
                    else -> throw IllegalArgumentException("Type not defined")
                }

                scope.launch(Dispatchers.IO) {
                    DelayedRetryTask(
                        delay,
                        repository,
                        domainType,
                        speedUrl,
                        typeCompleted,
                        domain,
                        successCount,
                        totalInType,
                        resultCallback,
                        typesProcessed,
                        totalTypes,
                        completed,
                        listener,
                        onComplete
                    ).invoke(this)
                }
            }
        }
    }

    companion object {
        // Falls back to the default route for the type and fires onComplete once every type is done.
        fun dispatchTypeTest(
            repository: HostConfigStore,
            domainType: DomainType,
            typesProcessed: AtomicInteger,
            totalTypes: Int,
            completed: AtomicBoolean,
            onComplete: DialogAction
        ) {
            when (domainType) {
                DomainType.API -> ActionRequest("API", "預設線路", 0).submit()
                DomainType.COMIC -> ActionRequest("COMIC", "預設線路", 0).submit()
                DomainType.IMAGE -> ActionRequest("IMAGE", "預設線路", 0).submit()
                DomainType.STREAM -> ActionRequest("STREAM", "預設線路", 0).submit()
                else -> throw IllegalArgumentException("Type not defined")
            }

            // With three groups, the third increment returns 3 and compareAndSet flips completed,
            // so onComplete runs once; any later call finds the flag already true and skips it.
            val completedTypes = typesProcessed.incrementAndGet()
            if (completedTypes == totalTypes && completed.compareAndSet(false, true)) {
                onComplete()
            }
        }
    }
}
