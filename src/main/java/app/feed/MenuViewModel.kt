package app.feed

/** The member centre's view model, [FeedViewModel], under the name its tab-menu loader ([menuLoaderJob]) takes. */
typealias MenuViewModel = FeedViewModel
