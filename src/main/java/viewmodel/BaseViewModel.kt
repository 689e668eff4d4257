package viewmodel

/** The screens' base view model, under the package the drawer screens import it from. */
typealias BaseViewModel = app.feed.BaseViewModel
