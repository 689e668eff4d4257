package app.notice

/** An announcement popup: [type] 2 is a plain notice, 3 one that opens [link]. */
data class Announcement(val type: Int, val link: String?)
