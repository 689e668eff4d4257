package app.data.model

/**
 * A server domain of one kind (serial names "com.g2.app.data.model.Domain.*"): the data API
 * ([DomainData]), comics ([ComicDomain]), images ([ImageDomain]) or streams ([StreamInfo]).
 * [delay] is the measured speed-test delay, null until measured.
 */
interface Domain {
    val url: String
    val delay: Int?
}
