package app.favorite2

/** The fragment component as the video home tab's Hilt base (HiltDialogFragment) casts it on attach; the tab has no injected fields to set. */
interface HomeFragmentInjector
