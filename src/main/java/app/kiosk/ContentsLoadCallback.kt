/*
 * Casts a load result to a content list, replaces the fragment's adapter items when it is
 * non-null, then stops the refresh spinner.
 */
package app.kiosk

import app.content2.ContentModel

class ContentsLoadCallback(private val fragment: KioskContentFragment) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        val data = result as List<ContentModel>?
        data?.let {
            fragment.adapter?.setItems(it)
        }
        fragment.binding!!.refreshLayout.isRefreshing = false
    }
}
