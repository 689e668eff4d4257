package app.mapper

import app.entity.ListEntity
import app.data.model.AdBean
import app.util3.CompatUtils

/** A list's banner ad (an AdBean) as the landscape ad row the lists show. */
fun Any?.toLocalAd(): ListEntity = CompatUtils.toPrimaryRecord(this as AdBean)

/** A video list's in-list ad (an AdBean) as the video ad slot row. */
fun Any?.toServiceAd(): ListEntity = CompatUtils.toExtendedRecord(this as AdBean)
