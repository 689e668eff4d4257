package app.onboarding

import app.intro.IntroEvent

/** The intro screen's outcome ([handleIntroEvent]) and its continue button ([onContinue]). */
interface IntroCallback {
    fun handleIntroEvent(event: IntroEvent?, message: String?)

    fun onContinue()
}
