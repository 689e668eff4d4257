package app.ui

/** A string resource as UI text ([Title] without format arguments). */
fun TextModel(resId: Int): Title = Title(arrayOf(), resId)
