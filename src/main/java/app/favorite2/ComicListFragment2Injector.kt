package app.favorite2

/** The fragment component as the Korean home list's Hilt base casts it on attach; the list has no injected fields to set. */
interface ComicListFragment2Injector
