package app.model

/** The comic type, [app.sync.EnumKind], under the name the home's "more" links pass it by. */
typealias ComicKind = app.sync.EnumKind
