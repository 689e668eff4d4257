// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.loader

import app.support.TypedDelegate

/** The registry loaders are built from. */
typealias Environment2 = modelloading.MultiLoaderFactory

/** Builds a loader from the registry. */
interface Renderer {
    fun createLoader(z_: Environment2): Effect
}

/** A loading session ([kind] picks its variant). */
class Session(@JvmField val kind: Int)

/** The loader of [session] ([kind] picks its variant). */
class SessionLoader(@JvmField val kind: Int, @JvmField val session: Session) : Effect
