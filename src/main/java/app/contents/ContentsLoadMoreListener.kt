/*
 * Asks the view model for more public rentable contents, passing the activity's key prefix, as the
 * grid nears or reaches its end. Both callbacks read the title from the view model and skip the
 * request when it is null or empty.
 */
package app.contents

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content2.ContentModel
import com.telvatix.elibrary.android.features.contents.ContentListActivity

class ContentsLoadMoreListener(
        private val recyclerView: RecyclerView,
        private val contents: List<ContentModel>,
        private val activity: ContentListActivity) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        if (!recyclerView.canScrollVertically(1)) {
            activity.contentsViewModel?.let { vm ->
                vm.contentTitle.value?.let {
                    if (it.isNotEmpty()) {
                        vm.listPublicRentableContents(it, activity.keyPrefix)
                    }
                }
            }
        }
    }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        (recyclerView.layoutManager as GridLayoutManager).let { layoutManager ->
            val totalItemCount = contents.size
            // With 100 items the threshold is 70, so a load starts once item 70 is fully visible;
            // with 30 or fewer items it is never positive, leaving only the bottom check in
            // onScrollStateChanged.
            val loadPosition = totalItemCount - 30
            if (loadPosition > 0 && layoutManager.findLastCompletelyVisibleItemPosition() >= loadPosition) {
                activity.contentsViewModel?.let { vm ->
                    vm.contentTitle.value?.let {
                        if (it.isNotEmpty()) {
                            vm.listPublicRentableContents(it, activity.keyPrefix)
                        }
                    }
                }
            }
        }
    }
}
