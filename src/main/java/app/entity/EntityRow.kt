package app.entity

/** An entry of the main screen's drawer list that opens a comic list (a category or a classic). */
interface EntityRow : NavEntity
