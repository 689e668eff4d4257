package app.ui

/** A view model's state source over its repository ([app.state.ViewState]), as the comic detail's view model names it. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias StateHolder<T> = app.state.ViewState
