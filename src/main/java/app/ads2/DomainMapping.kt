/*
 * Returns a copy of Domains with only the slot for the given type replaced, and each type shares a
 * slot with its alias.
 */
package app.ads2

import app.data.datastore.Domains
import app.data.model.ComicDomain
import app.data.model.Domain
import app.data.model.ImageDomain
import app.data.model.DomainData as ResourceConfig
import app.data.model.StreamInfo
import app.sync.DomainType

suspend fun Domains.map(
    type: DomainType,
    domain: Domain,
): Domains = when (type) {
  // The domain must be the subtype for its slot, or the cast throws ClassCastException.
  DomainType.DATA_DOMAIN, DomainType.API -> copy(dataDomain = domain as ResourceConfig)
  DomainType.COMIC_DOMAIN, DomainType.COMIC -> copy(comicDomain = domain as ComicDomain)
  DomainType.IMAGE_DOMAIN, DomainType.IMAGE -> copy(imageDomain = domain as ImageDomain)
  DomainType.STREAM_DOMAIN, DomainType.STREAM -> copy(streamDomain = domain as StreamInfo)
}
