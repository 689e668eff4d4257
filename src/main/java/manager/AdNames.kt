package manager

/** The stored ad data repository ([app.ads2.ContentRepository]), as the player view model names it. */
typealias AdManager = app.ads2.ContentRepository

/** A group of ads: its own ads and the shared ones ([app.ads2.AdContent]). */
typealias AdGroup = app.ads2.AdContent
