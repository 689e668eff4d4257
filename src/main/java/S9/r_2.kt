package S9

/** kotlinx's CoroutineDispatcher (R8 name). */
typealias r_2 = kotlinx.coroutines.CoroutineDispatcher
