package app.adapter

import android.view.ContentInfo

/** A platform [ContentInfo] (API 31), as ContentInfoCompat wraps it. */
class ContentInfoWrapper(@JvmField val info: ContentInfo)
