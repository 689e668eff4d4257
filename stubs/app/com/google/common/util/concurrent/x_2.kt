// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.google.common.util.concurrent

/** Told the outcome of a future (Guava's FutureCallback, untyped). */
interface x_2 : FutureCallback<Any?>
