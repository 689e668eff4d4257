package app.response

/** The dialog buttons' actions, chosen by index (18: a no-op), under the name the upload job takes it by. */
typealias ResponseMapper = app.data.model.ServiceFactory
