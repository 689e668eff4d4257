/*
 * Holds the contact mail address and contact link as plain strings.
 */
package app.entity

data class FooterEntity(
    val contactMail: String,
    val contactLink: String
)
