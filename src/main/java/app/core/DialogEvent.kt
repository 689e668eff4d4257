package app.core

/** A dialog to show once (a one-time LiveData value holding its DialogContent). */
typealias DialogEvent = app.common.Event<app.data.model.DialogContent>
