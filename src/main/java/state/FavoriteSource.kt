package state

/** A view model's state source over its repository ([app.state.ViewState]), as the player view model names it. */
typealias FavoriteSource = app.state.ViewState
