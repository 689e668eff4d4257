package app.compat

/** Window insets (AndroidX's). */
typealias WindowInsetsCompat = androidx.core.view.WindowInsetsCompat
