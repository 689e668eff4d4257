package app.stats

/** The ad click event of page [page] ([app.analytics.ActionRequest]: page, ad name, ad type), sent when run. */
class UploadTask(private val page: String?, private val name: String?, private val kind: Int) : Runnable {
    override fun run() = app.analytics.ActionRequest(page, name, kind).send()
}
