package app.util.timer

/** The countdown timer, [app.util.CountdownTimer], under the name the ad and video screens import. */
typealias TimerUtils = app.util.CountdownTimer
