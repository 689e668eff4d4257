package com.g2.app.support

/** The app's crash reporter under the name this package's callers use. */
typealias CrashReporter = app.crash.CrashReporter
