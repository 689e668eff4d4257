package widget

/** AndroidX's [androidx.core.content.ContextCompat] (getColor(context, id)) under the name the account tabs read colours through. */
typealias ColorResolver = androidx.core.content.ContextCompat
