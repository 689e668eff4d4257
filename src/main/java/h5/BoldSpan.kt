package h5

import android.graphics.Typeface
import android.text.style.StyleSpan

/** Bold text; its own class so the bold spans a view added can be found and removed again. */
class BoldSpan : StyleSpan(Typeface.BOLD)
