// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.functions

/** A function of two arguments. */
interface BinaryFunction {
    fun invoke(first: Any?, second: Any?): Any?
}

/** The context a function is applied in. */
interface FunctionContext
