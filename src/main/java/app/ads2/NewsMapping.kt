/*
 * Maps a news response onto the News model field by field, with the right button becoming
 * posButton.
 */
package app.ads2

import K4.News
import com.g2.app.data.model.NewsResp

suspend fun NewsResp.NewsData.map(): News {
  return News(
      title = title,
      subTitle = subTitle,
      message = message,
      imageUrl = imageUrl,
      posButton = rightButton,
      leftButton = leftButton,
      event = event,
      extend = extend,
  )
}
