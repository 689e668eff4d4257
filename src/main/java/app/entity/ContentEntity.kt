/*
 * Content list item wrapping a single required ImageUrl, implementing ContentItem.
 */
package app.entity

import com.g2.app.data.model.ImageUrl

data class ContentEntity(
    val imageUrl: ImageUrl,
) : ContentItem
