package account

/** A view whose state [update] refreshes (ControllerAction calls it). */
interface ViewController {
    fun update()
}
