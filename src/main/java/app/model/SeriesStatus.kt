package app.model

import content.SeriesType

/** The series statuses the home's "more" links filter by, as the list screen reads them (SeriesType). */
object SeriesStatus {
    /** Still being published (連載中). */
    val Ongoing: SeriesType = SeriesType.ONE

    /** Finished (已完結). */
    val Completed: SeriesType = SeriesType.TWO
}
