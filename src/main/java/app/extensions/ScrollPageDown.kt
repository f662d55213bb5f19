/*
 * Scrolls the current EPUB page down by one view height on the main dispatcher. It moves to the
 * next resource instead when the content fits the view or the scroll would pass its end.
 */
package app.extensions

import com.melnetec.ebookreader.epub.EpubActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScrollPageDown(val activity: EpubActivity){
    fun run() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val f = activity.getCurrentFragment()
                val webView = f?.webView
                if(webView!=null){
                    // With progression 0.8, contentHeight 2000 and height 500, newHeight is 2100
                    // and the result is 1.05, so the next resource is shown. From 0.5 the target
                    // is 0.75.
                    val newHeight = (webView.progression * webView.contentHeight + webView.height)
                    val progression = newHeight/webView.contentHeight
                    if (webView.contentHeight <= webView.height) {
                        activity.scrollNext()
                    } else if(progression > 1.0) {
                        activity.scrollNext()
                    }else {
                        webView.scrollToPosition(Math.min(1.0, progression))
                    }
                }


            }catch (e:Throwable){
                e.printStackTrace()
            }
        }
    }
}
