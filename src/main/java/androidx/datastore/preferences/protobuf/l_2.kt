package androidx.datastore.preferences.protobuf

import com.g2.app.data.model.Chapter

/**
 * The reader's window over a comic's chapter list [e], opened at chapter [b] (the chapter being
 * read). [c] is the next chapter to load going back and [d] the next one going forward; both start
 * at [b] (the opening load takes d, a step back rebuilds the window at the earlier chapter and
 * takes c), and loading a chapter moves the matching edge outwards (c--, d++).
 */
class l_2(@JvmField var b: Int, @JvmField val e: List<Chapter>) {
    @JvmField
    var c: Int = b

    @JvmField
    var d: Int = b

    /** The next later chapter to load, or null when the window already reaches the last one. */
    fun f(): Chapter? = e.getOrNull(d)
}
