// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package N2

import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue

/** A reference whose referent was collected, queued for clean-up. */
open class b_2(referent: Any?, queue: ReferenceQueue<Any?>?) : PhantomReference<Any?>(referent, queue)
