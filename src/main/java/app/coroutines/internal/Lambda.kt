/*
 * Base for non-suspending lambdas with fixed arity. toString defers to the superclass when a is
 * non-null, otherwise renders through Kotlin reflection.
 */
package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class Lambda(final override val arity: Int, completion: Continuation<Any?>?) :
    x9.g_2(completion), FunctionBase<Any?> {
    final override fun toString(): String {
        if (a != null)
            return super.toString()
        val string = Reflection.renderLambdaToString(this as Lambda)
        return string
    }
}
