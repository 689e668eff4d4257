package item

/** The loaded video's detail ([app.entity.VideoIntroEntity]), as the player view model names it. */
typealias VideoDetail = app.entity.VideoIntroEntity

/** A list section header ([app.entity.HeaderEntity]), as the player view model names it. */
typealias SectionTitle = app.entity.HeaderEntity
