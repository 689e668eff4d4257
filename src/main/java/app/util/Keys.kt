package app.util

import android.util.Base64

/** The media keys and IVs are handed out as Base64 text, as the host key pair is. */
fun decodeKey(value: String): ByteArray = Base64.decode(value, Base64.NO_WRAP)
