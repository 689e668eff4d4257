package app.state

/**
 * A view model's state source over its repository: [get] gives the repository as the view
 * model's mapping turns it, made on first use and kept.
 */
class ViewState(private val transform: (Any?) -> Any?, private val repository: dagger.Lazy<*>) {
    private val value by lazy { transform(repository.get()) }

    fun get(): Any? = value
}
