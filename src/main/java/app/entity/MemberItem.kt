package app.entity

/**
 * One "user_info" link of the member form's grid: its id, its name, its image and the web page
 * a tap opens.
 */
data class MemberItem(
    val id: Int,
    val name: String,
    val image: String,
    val webUrl: String,
) : ListEntity {
    /** The name, under the shrunk name the tap handler reads. */
    val b: String get() = name

    /** The web page, under the shrunk name the tap handler reads. */
    val d: String get() = webUrl
}
