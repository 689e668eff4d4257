package app.semantics

/** Keys of the semantic properties. */
object PropertyKeys {
    /** A semantic property key, named for debugging. */
    class Key(val name: String) {
        override fun toString(): String = "PropertyKey: $name"
    }

    /** The node's text: a list of AnnotatedString. */
    @JvmField
    val TEXT = Key("Text")
}
