package callbacks

/** UI text resolved when shown ([text.AdText]), under the name its callers import. */
typealias ResultListener = text.AdText
