package app.common

/** A message given as plain text ([app.util3.RawText]), as the member form reports a missing picked image. */
typealias ImageNotFoundException = app.util3.RawText
