/*
 * Serializes a request value to JSON for Retrofit by writing it through the given TypeAdapter into
 * an in-memory okio Buffer, then wrapping those bytes as a RequestBody tagged with the shared JSON
 * media type.
 */
package app.network.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

class GsonRequestBodyConverter(val gson: Gson, val adapter: TypeAdapter<Any>) : Converter<Any, RequestBody> {
    override fun convert(value: Any): RequestBody {
        val obj = Buffer()
        val newJsonWriter = gson.newJsonWriter(OutputStreamWriter(obj.outputStream(), StandardCharsets.UTF_8))
        adapter.write(newJsonWriter, value)
        // Closing flushes the writer's pending output into the buffer, so obj.size is read only
        // after this call.
        newJsonWriter.close()
        val content = obj.readByteString(obj.size)
        return content.toRequestBody(JSON_MEDIA_TYPE)
    }

    companion object {
        val JSON_MEDIA_TYPE: MediaType

        init {
            // The charset declared here matches the UTF-8 writer used in convert().
            JSON_MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
        }
    }
}
