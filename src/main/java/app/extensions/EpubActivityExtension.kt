/*
 * Extension helpers that find the page fragment shown by the resource pager, scroll its web view
 * or step to a neighbouring resource, look up chapter titles and number a publication's entries.
 * Every helper catches and prints its own failures instead of throwing them.
 */
package app.extensions

import org.readium.r2.navigator.pager.R2EpubPageFragment
import com.melnetec.ebookreader.epub.EpubActivity
import model.publication.Link
import model.publication.Publication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.readium.r2.navigator.pager.R2PagerAdapter

fun EpubActivity.scrollPrevious() {
    // The work runs on the main dispatcher because the web view has to be used from the UI thread.
    CoroutineScope(Dispatchers.Main).launch {
        try {
            val f = getCurrentFragment()
            f?.webView?.scrollLeft(false)
        }catch(e:Throwable){
            e.printStackTrace()
        }
    }
}

fun EpubActivity.scrollNext() {
    CoroutineScope(Dispatchers.Main).launch {
        try {
            val f = getCurrentFragment()
            f?.webView?.scrollRight(false)
        }catch(e:Throwable){
            e.printStackTrace()
        }
    }
}

fun EpubActivity.getCurrentFragment(): R2EpubPageFragment? {
    try {
        // Fragments are keyed by the pager position as a Long. A missing entry or a fragment that
        // is not an EPUB page gives null, and a failed adapter cast lands in the catch, which also
        // returns null.
        return (resourcePager.adapter as R2PagerAdapter).mFragments.get(
            resourcePager.currentItem.toLong(),null
        ) as? R2EpubPageFragment
    }catch(e:Throwable){
        e.printStackTrace()
    }
    return null
}

fun EpubActivity.scrollPageUp() {
    CoroutineScope(Dispatchers.Main).launch {
        try {
            val fragment = getCurrentFragment()
            val webView = fragment?.webView
            if (webView != null) {
                // This moves back by one view height. With progression 0.5, contentHeight 2000 and
                // height 500, newHeight is 500 and the target is 0.25. Near the top the result
                // goes negative and is clamped to 0.
                val newHeight = webView.progression * webView.contentHeight - webView.height
                val progression =
                    newHeight / webView.contentHeight
                // If the content fits in one view, or the view is already at the top, the previous
                // resource is shown instead.
                if (webView.contentHeight <= webView.height) {
                    scrollPrevious()
                }else if (webView.progression <= 0.0) {
                    scrollPrevious()
                } else {
                    webView.scrollToPosition(Math.max(progression, 0.0))
                }
            }
        }catch(e:Throwable){
            e.printStackTrace()
        }
    }
}

fun EpubActivity.scrollPageDown() {
   ScrollPageDown(this).run()
}

fun EpubActivity.findChapterTitle(href:String): String? {
    try {
        // An unmatched href yields "-", so null comes only from a failure.
        return this.publication.tableOfContents.firstOrNull{ it.href == href }?.title?:"-"
    }catch(e:Throwable){
        e.printStackTrace()
    }
    return null
}

fun Publication.buildPageList(): ArrayList<Pair<Int, Link>>? {
    try {
        val pageList = ArrayList<Pair<Int, Link>>()
        // Falls back from tableOfContents to readingOrder to pageList, giving an empty list when all
        // are empty.
        val readingOrder = tableOfContents
            .ifEmpty { readingOrder }
            .ifEmpty { if(this.pageList.isNotEmpty())this.pageList else ArrayList() }

        // Page numbers start at 2; children share their parent's number
        var pageNumber = 1
        readingOrder.forEach { resource ->
            pageNumber++
            pageList.add(pageNumber to resource)
            // Only one level of children is listed. Entries a (with child c) and b give (2,a),
            // (2,c) and (3,b).
            resource.children.forEach { resource ->
                pageList.add(pageNumber to resource)
            }
        }
        return pageList
    }catch(e:Throwable){
        e.printStackTrace()
    }
    return null
}
