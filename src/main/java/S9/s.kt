package S9

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** kotlinx.coroutines' launch (shrunk name): starts [block] in this scope. */
fun CoroutineScope.s(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)
