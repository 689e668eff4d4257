package account

import com.g2.app.data.entity.ImageAdEntity

/** Reports a tap on one of the account screen's footer ads (page "登入", kind 3: an image ad). */
class FeedAdClickListener {
    fun onClick(ad: ImageAdEntity) = app.analytics.ActionRequest("登入", ad.name, 3).send()
}
