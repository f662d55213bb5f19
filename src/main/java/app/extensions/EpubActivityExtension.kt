package app.extensions

import app.cbz.b_2
import com.melnetec.ebookreader.epub.EpubActivity
import model.publication.i_2
import model.publication.r_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.readium.r2.navigator.pager.R2PagerAdapter

fun EpubActivity.scrollPrevious() {
    CoroutineScope(Dispatchers.Main).launch {
        try {
            val f = getCurrentFragment()
            f?.K0()?.scrollLeft(false)
        }catch(e:Throwable){
            e.printStackTrace()
        }
    }
}

fun EpubActivity.scrollNext() {
    CoroutineScope(Dispatchers.Main).launch {
        try {
            val f = getCurrentFragment()
            f?.K0()?.scrollRight(false)
        }catch(e:Throwable){
            e.printStackTrace()
        }
    }
}

/**
 * The adapter's fragments are looked up by the current page index as a Long; returns null when
 * nothing matches, the type differs or the lookup throws.
 */
fun EpubActivity.getCurrentFragment(): b_2? {
    try {
        return (viewPager.adapter as R2PagerAdapter).c.e(
            viewPager.currentItem.toLong(),null
        ) as? b_2
    }catch(e:Throwable){
        e.printStackTrace()
    }
    return null
}

fun EpubActivity.scrollPageUp() {
    CoroutineScope(Dispatchers.Main).launch {
        try {
            val fragment = getCurrentFragment()
            val webView = fragment?.K0()
            if (webView != null) {
                // One screen up: progression 0.5, contentHeight 2000, height 500 gives 500 / 2000
                // = 0.25.
                val newHeight = webView.progression * webView.contentHeight - webView.height
                val progression =
                    newHeight / webView.contentHeight
                // Content that fits on one screen, or is already at the top, moves to the previous
                // chapter instead.
                if (webView.contentHeight <= webView.height) {
                    scrollPrevious()
                }else if (webView.progression <= 0.0) {
                    scrollPrevious()
                } else {
                    webView.b(Math.max(progression, 0.0))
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
        // A missing entry or null title gives "-"; null is returned only when the lookup throws.
        return this.publication.v.firstOrNull{ it.p == href }?.s?:"-"
    }catch(e:Throwable){
        e.printStackTrace()
    }
    return null
}

fun r_2.buildPageList(): ArrayList<Pair<Int, i_2>>? {
    try {
        val pageList = ArrayList<Pair<Int, i_2>>()
        // Falls back from v to t to C, giving an empty list when all are empty.
        val readingOrder = v
            .ifEmpty { t }
            .ifEmpty { if(C.isNotEmpty())C else ArrayList() }

        // Page numbers start at 2; children share their parent's number
        var pageNumber = 1
        // Only one level of children is listed: the first entry and its children get 2, the next
        // entry gets 3.
        readingOrder.forEach { resource ->
            pageNumber++
            pageList.add(pageNumber to resource)
            resource.u.forEach { resource ->
                pageList.add(pageNumber to resource)
            }
        }
        return pageList
    }catch(e:Throwable){
        e.printStackTrace()
    }
    return null
}
