package J7

import app.crash.CrashReporter

/** The crash reporter under its shrunk names: [a] gives it, [b] records a non-fatal throwable. */
class c_2 private constructor() {
    fun b(throwable: Throwable) = CrashReporter.getInstance().report(throwable)

    companion object {
        private val instance = c_2()

        @JvmStatic
        fun a(): c_2 = instance
    }
}
