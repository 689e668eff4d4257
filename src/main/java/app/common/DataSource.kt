package app.common

/** A view model's state source over its repository ([app.state.ViewState]), as the video home names it. */
typealias DataSource = app.state.ViewState
