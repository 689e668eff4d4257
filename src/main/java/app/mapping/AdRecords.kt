package app.mapping

import app.data.model.AdBean
import app.util3.CompatUtils

// The video home's ad records, built from the ads of an AdContent.

/** A banner ad as a landscape ad item. */
fun Any?.toPrimaryRecord() = CompatUtils.toPrimaryRecord(this as AdBean)

/** An in-list ad as a video ad slot. */
fun Any?.toExtendedRecord() = CompatUtils.toExtendedRecord(this as AdBean)
