// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package Fa

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Retrofit's Callback under its shrunk names: [k] is onFailure, [p] is onResponse. */
interface h : Callback<Any?> {
    fun k(call: Call<*>, error: Throwable)

    fun p(call: Call<*>, response: Response<*>)

    override fun onFailure(call: Call<Any?>, t: Throwable) = k(call, t)

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) = p(call, response)
}
