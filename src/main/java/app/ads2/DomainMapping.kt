package app.ads2

import K4.Domains
import M4.ComicDomain
import M4.Domain
import M4.ImageDomain
import M4.ResourceConfig
import M4.StreamInfo
import S4.DomainType

/**
 * Only the field matching type is replaced. A domain of the wrong class throws ClassCastException.
 */
suspend fun Domains.map(
    type: DomainType,
    domain: Domain,
): Domains = when (type) {
  DomainType.DATA -> copy(dataDomain = domain as ResourceConfig)
  DomainType.COMIC -> copy(comicDomain = domain as ComicDomain)
  DomainType.IMAGE -> copy(imageDomain = domain as ImageDomain)
  DomainType.STREAM -> copy(streamDomain = domain as StreamInfo)
}
