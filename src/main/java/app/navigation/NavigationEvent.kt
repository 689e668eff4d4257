package app.navigation

/**
 * A navigation a view model asks its screen for, posted on the view model's navigation LiveData
 * (after the app data is wiped: the screen starts over); [value] is what the posting code passes.
 */
class NavigationEvent(val value: Any?)
