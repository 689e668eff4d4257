package com.g2.app.ui.video

import android.content.Context
import com.g2.app.App
import app.util.AppContext

/** The application context, as the video player reads it through App. */
val App.Companion.context: Context
    get() = AppContext.get()
