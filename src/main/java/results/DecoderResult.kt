package results

/** A screen's two view model sources: the app component (first) and its retained component (second). */
typealias DecoderResult = Pair<Any?, Any?>
