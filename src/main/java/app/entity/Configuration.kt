package app.entity

/** The stored ad configuration of the app info (the ad switch and the ad link), as the configuration load names it. */
typealias Configuration = item.ConfigState
