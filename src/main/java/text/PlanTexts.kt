package text

/** Plain (server) UI text, [app.util3.RawText], under the name the plan entities import. */
typealias ImageNotFoundException = app.util3.RawText

/** A piece of UI text ([AdText]), under the name the normal plan entity imports. */
typealias Text = AdText
