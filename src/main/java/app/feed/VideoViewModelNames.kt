package app.feed

import app.ads2.AdContent
import app.ads2.ContentRepository

/** A region's banner ads ("video": the video home's banner). */
suspend fun ContentRepository.loadBanner(region: String): AdContent? = loadBannerByRegion(region)
