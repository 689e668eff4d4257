package app.indicators

/** The dots indicator's refresh step, which TaskDispatcher (kind 4) posts. */
typealias IndicatorRunnable = app.indicator.DotsIndicatorTask
