// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.loader.delegate

import app.loader.Effect
import app.support.TypedDelegate

/** The loader that loads through [delegate]. */
class DelegateLoader(@JvmField val delegate: TypedDelegate) : Effect
