package app.session

/** The signed-in user as the screens follow it, [app.core.state.UserStore], under the name the member centre imports. */
typealias MemberSession = app.core.state.UserStore
