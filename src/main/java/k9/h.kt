package k9

/** Hilt's fragment context wrapper (shrunk name), [managers.HiltContextWrapper]: made from a context or an inflater and the fragment. */
typealias h = managers.HiltContextWrapper
