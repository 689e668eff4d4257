package app.store

/** The app-wide user state holder (its userFlow), [app.core.state.UserStore], under the name the comic detail imports. */
typealias AppDispatchers = app.core.state.UserStore
