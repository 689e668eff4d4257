/*
 * Bundles the ads and unite lists into one value with read-only properties.
 */
package app.ads2

/**
 * The lists are star-projected, so they accept any element type and readers must cast each element
 * themselves.
 */
data class AdContent(
    val ads: List<*>,
    val unite: List<*>
)
