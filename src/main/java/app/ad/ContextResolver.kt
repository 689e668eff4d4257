package app.ad

/** AndroidX ContextCompat (colour state lists and other themed resources), under the name the plan screen imports. */
typealias ContextResolver = androidx.core.content.ContextCompat
