package app.retry

/** The upstream a retrying collection collects again after each failure its predicate accepts. */
typealias RetryBlock = kotlinx.coroutines.flow.Flow<Any?>
