// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package http

import okhttp3.Headers

/** A checked list of alternating header names and values, as OkHttp [headers]. */
class HeaderList(namesAndValues: Array<String>) {
    @JvmField
    val headers: Headers = Headers.headersOf(*namesAndValues)
}
