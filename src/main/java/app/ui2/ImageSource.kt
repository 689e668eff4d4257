package app.ui2

import android.widget.TextView

/** The text view a screen callback of kind 0 works on. */
class ImageSource(val textView: TextView)
