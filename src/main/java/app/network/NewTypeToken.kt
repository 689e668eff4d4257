package app.network

import com.google.gson.reflect.TypeToken

/** A Gson TypeToken that keeps the full generic type [T]. */
inline fun <reified T> newTypeToken(): TypeToken<T> = object : TypeToken<T>() {}
