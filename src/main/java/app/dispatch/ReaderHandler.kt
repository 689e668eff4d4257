package app.dispatch

import android.view.View

/** A reader task posted on [view]; the feed actions take it off the view again. */
class ReaderHandler(val view: View)
