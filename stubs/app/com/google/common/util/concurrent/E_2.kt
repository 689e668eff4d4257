// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.google.common.util.concurrent

/** A future that runs listeners on completion (Guava's ListenableFuture, untyped). */
interface E_2 : ListenableFuture<Any?>
