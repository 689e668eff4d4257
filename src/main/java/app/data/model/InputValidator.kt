package app.data.model

/** The form fields' factory object, [ServiceFactory], under the name the change-password page passes it by. */
typealias InputValidator = ServiceFactory
