package app.sync

/**
 * The kinds of server domain. API, COMIC, IMAGE and STREAM are the speed-test groups, keyed by
 * [value] as the domain list names them; the *_DOMAIN entries pick a field of the stored Domains.
 */
enum class DomainType(val value: String) {
    API("API"),
    COMIC("COMIC"),
    IMAGE("IMAGE"),
    STREAM("STREAM"),
    DATA_DOMAIN("DATA"),
    COMIC_DOMAIN("COMIC"),
    IMAGE_DOMAIN("IMAGE"),
    STREAM_DOMAIN("STREAM"),
}
