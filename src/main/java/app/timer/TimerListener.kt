package app.timer

/** The countdown listener, [app.util.timer.TimerListener], under the name the ad dialog's handler imports. */
typealias TimerListener = app.util.timer.TimerListener
