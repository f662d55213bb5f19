// Stand-in for Readium r2-navigator's R2EpubPageFragment (Readium r2 1.x is not served here; the
// EPUB renderer is not rebuilt), written from its callers: the page of one resource of the
// reading order, an R2WebView (id webView) that loads the resource's URL from the publication
// server and reports to the reader activity.
package org.readium.r2.navigator.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.reader2.ReaderListener
import org.readium.r2.navigator.R2WebView

class R2EpubPageFragment : Fragment() {

    lateinit var webView: R2WebView

    val resourceUrl: String?
        get() = arguments?.getString("url")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = R2WebView(requireContext())
        view.id = resources.getIdentifier("webView", "id", requireContext().packageName).takeIf { it != 0 } ?: View.generateViewId()
        (activity as? ReaderListener)?.let { view.listener = it }
        view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(page: WebView?, url: String?) {
                (activity as? ReaderListener)?.onResourceLoaded()
                view.reportPosition()
            }
        }
        resourceUrl?.let { view.loadUrl(it) }
        webView = view
        return view
    }

    companion object {
        fun newInstance(url: String, title: String?): R2EpubPageFragment =
            R2EpubPageFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putString("title", title)
                }
            }
    }
}
