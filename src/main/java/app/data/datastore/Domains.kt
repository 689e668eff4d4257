/*
 * Groups four domain settings, each defaulting to a freshly built instance and each written and
 * read by the serializer named on it rather than by its type's own.
 */
package app.data.datastore

import app.data.model.ComicDomain
import app.data.model.ComicDomainSerializer
import app.data.model.DomainDataSerializer
import app.data.model.ImageDomain
import app.data.model.ImageDomainSerializer
import app.data.model.DomainData as ResourceConfig
import app.data.model.StreamDomainSerializer
import app.data.model.StreamInfo
import kotlinx.serialization.Serializable

/**
 * DomainsSerializer handles these four properties as elements 0 to 3 in this order.
 */
@Serializable
data class Domains(
    @Serializable(with = DomainDataSerializer::class)
    val dataDomain: ResourceConfig = ResourceConfig(),
    @Serializable(with = ComicDomainSerializer::class)
    val comicDomain: ComicDomain = ComicDomain(),
    @Serializable(with = ImageDomainSerializer::class)
    val imageDomain: ImageDomain = ImageDomain(),
    @Serializable(with = StreamDomainSerializer::class)
    val streamDomain: StreamInfo = StreamInfo()
) {

}
