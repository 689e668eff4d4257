package androidx.recyclerview.widget

/** The object an update bridge wraps (it is handed on, never read). */
class b_2
