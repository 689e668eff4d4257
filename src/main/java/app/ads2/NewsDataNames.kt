package app.ads2

import com.g2.app.data.model.NewsResp

// The news response's fields under the names the mapping to the stored News reads.

/** The news image URL ("image_url"). */
val NewsResp.NewsData.imageUrl: String? get() = image

/** The right-hand (positive) button text ("right_button"). */
val NewsResp.NewsData.rightButton: String get() = posButton

/** The left-hand (negative) button text ("left_button"). */
val NewsResp.NewsData.leftButton: String? get() = negButton

/** Builds the stored news record under the field names the response mapping uses. */
fun News(
    title: String,
    subTitle: String?,
    message: String,
    imageUrl: String?,
    posButton: String,
    leftButton: String?,
    event: Int,
    extend: String?,
): app.data.datastore.News = app.data.datastore.News(
    title = title,
    subtitle = subTitle,
    message = message,
    image = imageUrl,
    posButton = posButton,
    negButton = leftButton,
    event = event,
    extend = extend,
)
