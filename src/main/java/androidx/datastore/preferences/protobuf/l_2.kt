package androidx.datastore.preferences.protobuf

import com.g2.app.data.model.Chapter

/**
 * The reader's window over a comic's chapter list [e], opened at chapter [b] (the chapter being
 * read). [c] is the next earlier chapter to load and [d] the next later one; loading a chapter
 * moves the matching edge outwards (c--, d++), so c < b < d once the opening chapter is loaded.
 */
class l_2(@JvmField var b: Int, @JvmField val e: List<Chapter>) {
    @JvmField
    var c: Int = b - 1

    @JvmField
    var d: Int = b

    /** The next later chapter to load, or null when the window already reaches the last one. */
    fun f(): Chapter? = e.getOrNull(d)
}
