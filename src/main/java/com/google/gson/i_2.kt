package com.google.gson

/** The field naming policy the DI graph's Gson uses: [e] is LOWER_CASE_WITH_UNDERSCORES (FieldNamingPolicy's 5th). */
object i_2 {
    @JvmField
    val e: FieldNamingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
}
