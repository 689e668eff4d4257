package helper

/** The comic detail's plan offer countdown ([app.util.CountdownTimer]), as the screen names it. */
typealias LoadingHelper = app.util.CountdownTimer
