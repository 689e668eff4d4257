package store

/** The signed-in user's shared state, [app.core.state.UserStore] (userFlow), under the name the plan screen follows. */
typealias AppState = app.core.state.UserStore
