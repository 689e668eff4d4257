/*
 * Pairs a tab title, as AdText, with a content string.
 */
package app.entity

import text.AdText

data class MainTabEntity(
    val title: AdText,
    val content: String,
)
