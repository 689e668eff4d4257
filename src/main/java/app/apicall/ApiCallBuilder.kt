package app.apicall

import com.google.android.gms.common.Feature

/** A remote API call: what runs it, the service features it needs, whether to resolve errors, and its method key. */
class ApiCall(val runner: Any?, val features: Array<Feature>?, val autoResolve: Boolean, val methodKey: Int)

/** Builds an ApiCall. */
class ApiCallBuilder private constructor() {
    var runner: Any? = null
    var features: Array<Feature>? = null
    var autoResolve = true
    var methodKey = 0

    fun build(): ApiCall = ApiCall(runner, features, autoResolve, methodKey)

    companion object {
        @JvmStatic
        fun create(): ApiCallBuilder = ApiCallBuilder()
    }
}
