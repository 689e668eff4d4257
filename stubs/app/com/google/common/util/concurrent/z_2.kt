// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.google.common.util.concurrent

/** A future completed from outside (Guava's SettableFuture, untyped). */
class z_2 : AbstractFuture<Any?>(), E_2 {
    public override fun setException(throwable: Throwable): Boolean = super.setException(throwable)
}
