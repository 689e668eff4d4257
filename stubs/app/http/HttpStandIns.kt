// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package http

import okhttp3.Call
import okhttp3.Response

/** Outcome callback of an asynchronous call. */
interface ResponseCallback {
    fun onFailure(e_: Call, throwable: Throwable)

    fun onSuccess(e_: Call, bs: Response)
}
