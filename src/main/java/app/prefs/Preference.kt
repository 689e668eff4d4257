package app.prefs

/** A value kept in the app's default shared preferences, [GifImageHolder]. */
typealias Preference<T> = GifImageHolder<T>
