package app.network

import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of [ApiRepository.loadList]: one [BatchSendJob] over the ids as strings (no ids gives an
 * empty list).
 */
fun BatchSendJob(imageIds: List<Long>?, repository: ApiRepository): suspend (FlowCollector<Any?>) -> Unit =
    { collector -> BatchSendJob(imageIds.orEmpty().map { it.toString() }, repository).invoke(collector) }
