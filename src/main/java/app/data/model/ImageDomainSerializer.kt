package app.data.model

import kotlinx.serialization.KSerializer

/** Serializer of [ImageDomain] as stored in Domains.imageDomain: the plugin-generated one. */
object ImageDomainSerializer : KSerializer<ImageDomain> by ImageDomain.serializer()
