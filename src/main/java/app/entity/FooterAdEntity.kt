/*
 * Holds the list of ImageAdEntity items, aliased as AdFloatItem, for the footer ad.
 */
package app.entity

import com.g2.app.data.entity.ImageAdEntity as AdFloatItem

data class FooterAdEntity(
    val items: List<AdFloatItem>
)
