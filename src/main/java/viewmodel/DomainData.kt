package viewmodel

/**
 * Observers of the reader's view model, picked by [kind]. Kind 25 takes the chapter list the view
 * model announces: the reader keeps nothing of it, as its chapter sheet loads the list itself
 * when opened (ReaderEventHandler 18).
 */
class DomainData(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        25 -> Unit
        else -> throw IllegalArgumentException("Unknown reader observer kind $kind")
    }
}
