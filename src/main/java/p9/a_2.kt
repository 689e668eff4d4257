package p9

/** javax.inject's Provider (R8 name), of any type. */
typealias a_2 = javax.inject.Provider<*>
