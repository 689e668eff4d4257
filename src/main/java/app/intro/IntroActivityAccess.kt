package app.intro

import app.feed.HistoryViewModel
import com.g2.app.ui.intro.IntroActivity

/** The comic detail screen's history view model, as the intro coroutines call it. */
internal fun IntroActivity.historyViewModel(): HistoryViewModel = historyViewModel
