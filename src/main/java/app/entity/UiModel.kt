package app.entity

/** A drawer category ([CategoryRow]), as the home view model builds it. */
typealias UiModel = CategoryRow
