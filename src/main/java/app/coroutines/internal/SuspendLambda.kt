/*
 * Base for suspending lambdas with fixed arity, built on ContinuationImpl. toString defers to the
 * superclass when a is non-null, otherwise renders through reflection.
 */
package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambda(final override val arity: Int, completion: Continuation<Any?>?) :
    ContinuationImpl(completion), FunctionBase<Any?> {
    final override fun toString(): String {
        if (a != null)
            return super.toString()
        val string = Reflection.renderLambdaToString(this as SuspendLambda)
        return string
    }
}
