/*
 * Checks after a horizontal scroll whether the web view stopped on a page boundary and, if it did
 * not, asks the page script to correct the position. It reads the document's scroll-left through
 * JavaScript and compares the distance moved since activity.lastScrollLeft with the window width.
 * The correction is sent only when that mismatch is smaller than one window width and its rounded
 * value is below 1. The JavaScript calls answer through callbacks, so the correction happens after
 * this function has returned. activity.lastScrollLeft and activity.scrollFactor are state shared
 * with the activity across calls.
 */
package app.extensions

import android.util.Log
import app.util.DimensionUtils
import com.melnetec.ebookreader.epub.EpubActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

fun checkSnapPageOffset(activity: EpubActivity, curSpineIdx: Int) {
    try {
        activity.getCurrentFragment()?.let {
            it.webView?.let { webview ->
                webview.runJavaScript("getDocumentScrollLeft()") { value ->
                    value.toFloatOrNull()?.let { left ->
                        val floatLeft = left.toFloat()
                        // Only forward movement (a positive distance) is checked. Backward or zero
                        // movement skips the snap but still updates lastScrollLeft.
                        val distanceToNewPage = floatLeft - activity.lastScrollLeft
                        if (distanceToNewPage > 0) {
                            webview.runJavaScript("getWindowWidth()") { result ->
                                result.toFloatOrNull()?.let { winWidth ->
                                    // Re-align the page when the scrolled distance differs from the window width
                                    val offsetWindow = abs(
                                        distanceToNewPage - winWidth.toFloat()
                                    )
                                    // The mismatch is compared with the window width itself, which
                                    // is parsed again from the same result string.
                                    if (offsetWindow < result.toFloat()) {
                                        // The mismatch is multiplied by 1000, passed through
                                        // DimensionUtils.round and scaled back by 0.001. It is
                                        // stored on the activity so the coroutine below reads it
                                        // from there.
                                        activity.scrollFactor = DimensionUtils.round(offsetWindow * 1000) * 0.001f
                                        if (activity.scrollFactor < 1.0) {
                                            // The fragment and web view are looked up again here,
                                            // instead of reusing the ones captured above.
                                            CoroutineScope(Dispatchers.Main).launch {
                                                try {
                                                    activity.getCurrentFragment()?.let { it1 ->
                                                        it1.webView?.let { r2WebView ->
                                                            val currentScrollValue = activity.scrollFactor * curSpineIdx
                                                            val adjustStr = "adjustPageSnapping($currentScrollValue)"
                                                            r2WebView.runJavaScript(adjustStr) { result ->
                                                                Log.i(activity.javaClass.simpleName, "-> page snap: $result")
                                                            }
                                                        }
                                                    }
                                                } catch (ex: Throwable) { ex.printStackTrace() }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // This runs for every scroll-left value that parses, whatever the
                        // direction, so the next call measures from this position.
                        activity.lastScrollLeft = floatLeft
                    }
                }
            }
        }
    } catch (t: Throwable) { t.printStackTrace() }
}
