package app.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.retryWhen

/** [source] restarted while [predicate] answers true for the failure and attempt (kotlinx `retryWhen`). */
class RetryingFlow<T>(
    source: Flow<T>,
    predicate: suspend (FlowCollector<T>, Throwable, Long) -> Boolean
) : Flow<T> by source.retryWhen({ cause, attempt -> predicate(this, cause, attempt) })
