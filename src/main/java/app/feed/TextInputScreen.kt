package app.feed

/** A screen that takes a text (TaskDispatcher kind 1 applies an empty one). */
interface TextInputScreen {
    fun applyText(text: String)
}
