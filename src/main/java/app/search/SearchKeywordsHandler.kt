/*
 * Applies a top-keywords response to SearchFragment. It always stores the list. Only when the list
 * has entries does it show the header, hide the placeholder and replace the adapter's keywords.
 */
package app.search

import android.view.View
import api.response.TopSearchKeywordResponseModel
import com.telvatix.elibrary.android.R

val SearchFragment.SearchKeywordsHandler: (TopSearchKeywordResponseModel?) -> Unit get() = { model ->
    val keywords = model?.data?.keywords
    this.keywords = keywords
    if (keywords.isNullOrEmpty().not()) {
        // Show header
        binding!!.txtKeywordLabel.text = getString(R.string.search_keywords_header)
        binding!!.txtKeywordLabel.visibility = View.VISIBLE
        binding!!.imgSearchResultPlaceholder.visibility = View.GONE
        // Update adapter
        val adapter = searchKeywordAdapter
        // Null entries are dropped, so [a, null, b] becomes two rows.
        val items = this.keywords!!.filterNotNull()
        adapter.keywords.clear()
        adapter.keywords.addAll(items)
        adapter.notifyDataSetChanged()
    }
}
