// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package collect

import com.google.common.collect.ImmutableList

/** Holder of the shared empty immutable list [e]. */
object HomeRepository {
    @JvmField
    val e: ImmutableList<Any?> = ImmutableList.of()

    /** The same empty list, as media3's extractor copy (androidx.media3.extractor.b_2) reads it. */
    @JvmField
    val defaultList: ImmutableList<Any?> = e
}
