package app.feed

/** The user (account) repository under the name ContentTextLoader takes it by. */
typealias AccountRepository = app.network.TokenRepository
