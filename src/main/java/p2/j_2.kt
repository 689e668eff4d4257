package p2

import app.prefs.GifImageHolder
import kotlin.reflect.KProperty

/**
 * A property kept in the app's default preferences under [key], reading [default] until a value
 * is stored ([GifImageHolder] under its shrunk member names: [o] reads it, [v] stores it).
 */
class j_2(key: String, default: Any?) {
    private val holder = GifImageHolder(key, default)

    fun o(property: Any?, thisRef: Any?): Any? = holder.getValue(thisRef, property as KProperty<*>)

    fun v(property: Any?, value: Any?) = holder.setValue(null, property as KProperty<*>, value)
}
