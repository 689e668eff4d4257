package app.entity

/** A list section: a header with tabs over a pager whose list holds one page per tab. */
data class SectionEntity(
    val id: Int,
    val header: HeaderEntity,
    val pager: PagerEntity,
) : ListEntity
