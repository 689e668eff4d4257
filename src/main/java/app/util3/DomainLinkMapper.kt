package app.util3

import app.data.model.AdBean

/** The ad record mappings ([CompatUtils]) for ads held untyped in an AdContent. */
object DomainLinkMapper {
    fun toPrimaryRecord(from: Any?) = CompatUtils.toPrimaryRecord(from as AdBean)

    fun toDetailedRecord(from: Any?) = CompatUtils.toDetailedRecord(from as AdBean)
}
