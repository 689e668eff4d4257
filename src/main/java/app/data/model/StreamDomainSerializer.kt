package app.data.model

import kotlinx.serialization.KSerializer

/** Serializer of [StreamInfo] as stored in Domains.streamDomain: the plugin-generated one. */
object StreamDomainSerializer : KSerializer<StreamInfo> by StreamInfo.serializer()
