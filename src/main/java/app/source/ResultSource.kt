package app.source

/** What a drawer category lists beyond its comic type: the series status (ongoing or finished). */
typealias ResultSource = content.SeriesType
