package app.ad

/** A message given as plain text ([app.util3.RawText]), as the response steps show a server's message. */
typealias ImageNotFoundException = app.util3.RawText
