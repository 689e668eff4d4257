package decoration

/** The spacing between tag chips (the comic detail's flexbox spacing), as the video screen names it. */
typealias SpacingItemDecoration = app.decoration.FlexboxItemDecoration
