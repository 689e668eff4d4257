package ui

/** A one-time event ([app.common.Event]) holding [content], as the Java actions create it. */
class Event<out T>(content: T) : app.common.Event<T>(content)
