/*
 * Turns a tap on a ranking row's cover into a selection on the adapter's listener, converting the
 * item with ClientCategoryMapper first.
 */
package contributor

import android.view.View
import app.library.model.ClientCategoryMapper
import app.library.model.DashboardPageData
import app.ranking.ReadTimeRankAdapter

/**
 * Cover click of a read-time ranking row: the item, mapped to a ContentModel as TrendingAdapter's
 * rows do, goes to the adapter's listener as the selection. The rows pass kind 1.
 */
internal class ContributorClickListener(
    private val item: DashboardPageData.ItemData,
    private val kind: Int,
    private val adapter: ReadTimeRankAdapter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The tapped view is ignored. Each listener is fixed to one item, so a recycled row needs
        // a new listener for its new item.
        adapter.listener.selectBook(ClientCategoryMapper.toCategoryEntity(item))
    }
}
