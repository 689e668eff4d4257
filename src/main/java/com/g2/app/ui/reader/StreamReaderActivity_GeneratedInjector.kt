package com.g2.app.ui.reader

/** Hilt's member-injector of [StreamReaderActivity]: its activity component implements it. */
interface StreamReaderActivity_GeneratedInjector {
    fun injectStreamReaderActivity(activity: StreamReaderActivity)
}
