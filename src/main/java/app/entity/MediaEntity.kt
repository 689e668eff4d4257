package app.entity

/** A piece of media content; the list filters tell music apart from videos. */
interface MediaEntity

/** Music (audio) content. */
interface MusicEntity : MediaEntity

/** Video content. */
interface VideoEntity : MediaEntity
