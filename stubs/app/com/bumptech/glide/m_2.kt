// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.bumptech.glide

/** A request manager that joins its lifecycle [c] when it starts. */
open class m_2(@JvmField val c: LifecycleRef)

/** A lifecycle the request managers join. */
open class LifecycleRef {
    private val managers = ArrayList<m_2>()

    /** Adds [manager]. */
    fun f(manager: m_2) {
        managers.add(manager)
    }
}
