package app.data.model

import kotlinx.serialization.KSerializer

/** Serializer of the home ranking section ([HomeResp.Rank]): the plugin-generated one. */
object HomeRankSerializer : KSerializer<HomeResp.Rank> by HomeResp.Rank.serializer()
