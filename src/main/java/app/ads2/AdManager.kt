package app.ads2

/** The ad content repository, [ContentRepository], under the name the list and reader view models inject. */
typealias AdManager = ContentRepository
