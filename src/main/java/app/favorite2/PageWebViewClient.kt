/*
 * Keeps the first page load inside the WebView and sends later navigations to other apps. While
 * firstLoad is true, three kinds of request stay in the WebView: the fragment's exact url, its
 * host, and redirects on API 24 and up. firstLoad ends when a page finishes or when a request
 * fails those checks. Every other request is opened with ACTION_VIEW and returns true, so the
 * WebView never loads it.
 */
package app.favorite2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/** 自定義WebViewClient */
class PageWebViewClient(private val fragment: WebPageFragment) : WebViewClient() {
    private var firstLoad = true
    private var currentUrl: String? = null

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // From this point on, even same-host links leave the WebView.
        firstLoad = false
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val requestUrl = request?.url?.toString().orEmpty()
        currentUrl = requestUrl
        if (firstLoad) {
            when {
                request?.url?.toString() == fragment.url -> {
                    return false
                }
                // If fragment.url is null and the request has no host, both sides are null, so the
                // request still stays inside.
                request?.url?.host == fragment.url?.let { Uri.parse(it).host } -> {
                    return false
                }
                // isRedirect exists only from API 24, so on older devices redirects go through the
                // else branch.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                        request?.isRedirect == true -> {
                    return false
                }
                else -> {
                    firstLoad = false
                }
            }
        }
        val url = request?.url
        // A detached fragment has no context to start the activity, so the request is simply
        // dropped.
        if (url != null && fragment.isAdded) {
            val intent = Intent(Intent.ACTION_VIEW).apply { data = url }
            try {
                fragment.context?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No installed app can handle this link; the WebView stays where it is.
            }
        }
        return true
    }
}
