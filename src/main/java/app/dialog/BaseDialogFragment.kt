package app.dialog

/** A store that takes a batch of values written under a name. */
interface BaseDialogFragment {
    fun write(name: String, values: Map<Any?, Any?>, kind: Int)
}
