package X9

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/** Installs this element's value on the current thread for [context] and returns the previous one. */
fun ThreadContextElement<Any?>.d(context: CoroutineContext): Any? = updateThreadContext(context)
