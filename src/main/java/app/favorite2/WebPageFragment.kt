/*
 * Hosts a WebView whose title and url come from the web_title and web_url arguments in onCreate,
 * before the view exists. onViewCreated sets up the WebView and installs PageWebViewClient, which
 * reads url to decide what stays inside. loadData then loads that url.
 */
package app.favorite2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.WebPageViewEvent
import app.ui.base.DeferredLoadFragment
import ui.binding.CardBinding

class WebPageFragment : DeferredLoadFragment() {
    private var _binding: CardBinding? = null
    private val binding get() = _binding!!

    var title: String? = null
    var url: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These settings are applied before the client is set and before loadData, so the first
        // load already uses them.
        binding.rootView.settings.apply {
            @SuppressLint("SetJavaScriptEnabled")
            javaScriptEnabled = true
            allowFileAccess = false
            setSupportZoom(false)
            builtInZoomControls = false
            domStorageEnabled = false
        }
        binding.rootView.webViewClient = PageWebViewClient(this)
    }

    override fun onStart() {
        super.onStart()
        // title is null when the argument is missing.
        WebPageViewEvent(title, 1).log()
    }

    override fun loadData() {
        // With no url, the WebView stays blank.
        if(url != null)
            binding.rootView.loadUrl(url!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            title = getString("web_title")
            url = getString("web_url")
        }
    }
}
