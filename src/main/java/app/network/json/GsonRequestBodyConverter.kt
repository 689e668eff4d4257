package app.network.json

import Da.f_2
import Da.g_2
import Fa.l_2
import N9.i_2
import app.ad.MiscUtils2
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import la.A_2
import la.r_2
import la.y_2
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

class GsonRequestBodyConverter(val gson: Gson, val adapter: TypeAdapter<Any>) : l_2<Any, y_2> {
    override fun d(value: Any?): y_2 {
        val obj = g_2()
        val newJsonWriter = gson.newJsonWriter(OutputStreamWriter(f_2(obj, 0), StandardCharsets.UTF_8))
        adapter.write(newJsonWriter, value)
        newJsonWriter.close()
        // The buffer is read only after close(), which flushes any bytes the writer still holds
        // into obj.
        val content = obj.s(obj.b)
        val codederrorhandler = A_2.a
        return y_2(JSON_MEDIA_TYPE, content)
    }

    companion object {
        val JSON_MEDIA_TYPE: r_2

        init {
            val companion: i_2 = r_2.e
            // The charset declared here matches the UTF-8 writer used in d().
            JSON_MEDIA_TYPE = MiscUtils2.parseMimeType("application/json; charset=UTF-8")
        }
    }
}
