package prefs

/** The shared-preferences property delegate, [app.prefs.GifImageHolder], under the name the view models import. */
typealias PreferenceDelegate<T> = app.prefs.GifImageHolder<T>
