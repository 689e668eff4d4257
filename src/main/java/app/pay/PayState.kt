package app.pay

/** The loading message of a payment request ([text.AdText]), under the name the comic detail imports. */
typealias PayState = text.AdText
