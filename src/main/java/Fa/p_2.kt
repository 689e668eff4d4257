package Fa

/** Retrofit's exception for a non-2xx HTTP response (R8 name). */
typealias p_2 = retrofit2.HttpException
