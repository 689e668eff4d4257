package N9

/** Kotlin's String.isBlank() under its shrunk name: true when the text is empty or whitespace only. */
object j_2 {
    @JvmStatic
    fun X(text: CharSequence): Boolean = text.isBlank()
}
