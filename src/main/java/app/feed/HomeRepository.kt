package app.feed

/**
 * The comic list's view model (its comic repository serves the pages, its paging the page
 * number) under the name the home list pieces (HomeLoader and its collectors) take it by.
 */
typealias HomeRepository = ComicListViewModel
