package app.data.model

import java.time.format.DateTimeFormatter

/** The server's date format and the one the screens show (yyyy-MM-dd as yyyy/MM/dd). */
object DateFormats {
    fun input(): DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd[ HH:mm:ss]")

    fun output(): DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
}
