package app.timer

/** The countdown timer, [app.util.CountdownTimer], under the name the account view model imports. */
typealias CountdownTimer = app.util.CountdownTimer
