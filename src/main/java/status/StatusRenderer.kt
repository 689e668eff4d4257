package status

/** The keyboard controller of a view (shows or hides the soft keyboard), under the name its callers import. */
typealias StatusRenderer = androidx.core.view.SoftwareKeyboardControllerCompat
