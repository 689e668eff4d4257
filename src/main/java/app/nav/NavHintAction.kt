package app.nav

/**
 * The main screen's one-time drawer hint, posted on its navigation LiveData: the screen opens its
 * right-hand drawer to show it ([value] is the Unit the posting code passes).
 */
class NavHintAction(val value: Any?)
