// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.store

/** A view model's state source (app.state.ViewState). */
typealias DataSource = app.state.ViewState
