package app.dialog

/** The confirm dialog, [app.ad.ConfirmDialog], as the reader shows its chapter-unlock question. */
typealias ChapterUnlockDialog = app.ad.ConfirmDialog
