package app.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** A cold flow that runs [block] for each collector (kotlinx `flow { }`). */
class LambdaFlow<T>(block: suspend (FlowCollector<T>) -> Unit) : Flow<T> by flow({ block(this) })
