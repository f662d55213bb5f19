/*
 * A ValueCallback that ignores the result value it receives and only calls onScriptResult on the
 * web view's listener.
 */
package app.reader2

import android.webkit.ValueCallback
import org.readium.r2.navigator.R2BasicWebView

class ScriptResultCallback<T>(val webView: R2BasicWebView) : ValueCallback<T> {
    override fun onReceiveValue(result: T) {
        webView.listener.onScriptResult()
    }
}
