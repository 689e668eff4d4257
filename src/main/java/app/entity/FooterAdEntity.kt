package app.entity

/**
 * Data class equality compares the items list element by element.
 */
data class FooterAdEntity(
    val items: List<AdFloatItem>
)
