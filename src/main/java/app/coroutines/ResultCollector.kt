package app.coroutines

import kotlinx.coroutines.flow.FlowCollector

/** kotlinx FlowCollector under the name its callers use. */
typealias ResultCollector<T> = FlowCollector<T>
