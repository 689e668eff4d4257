package app.core

/** A message given as plain text ([app.util3.RawText]), as the code-request step shows a server's message. */
typealias ImageNotFoundException = app.util3.RawText
