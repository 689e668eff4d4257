package app.util

import app.ui.StringFormatter

/** "<value><suffix>", as StringFormatter.format builds it. */
fun format(suffix: Any?, value: Any?): String = StringFormatter.format(suffix, value)
