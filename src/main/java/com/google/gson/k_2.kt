package com.google.gson

/**
 * GsonBuilder's settings as the DI graph sets them before [b] (create): [d] = 1 turns lenient
 * parsing on (setLenient), [e] = false turns HTML escaping off (disableHtmlEscaping), [l] is the
 * field naming policy (setFieldNamingPolicy).
 */
class k_2 {
    @JvmField var d: Int = 0
    @JvmField var e: Boolean = true
    @JvmField var l: FieldNamingPolicy = FieldNamingPolicy.IDENTITY

    fun b(): Gson {
        val builder = GsonBuilder().setFieldNamingPolicy(l)
        if (d == 1) builder.setLenient()
        if (!e) builder.disableHtmlEscaping()
        return builder.create()
    }
}
