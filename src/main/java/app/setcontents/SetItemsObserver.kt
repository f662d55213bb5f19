/*
 * Appends newly fetched set contents to the activity's adapter and stores the next page key for
 * the scroll listener; failed responses are only logged.
 */
package app.setcontents

import android.util.Log
import api.response.ListSetContentsResponse
import com.telvatix.elibrary.android.features.sets.SetContentsActivity

class SetItemsObserver(
    val activity: SetContentsActivity
): Function1<ListSetContentsResponse?, Unit> {
    override fun invoke(response: ListSetContentsResponse?) {
        response?.let {
            if (it.status == true){
                response.data?.contents?.let { contents ->
                    if (contents.isNotEmpty()) {
                        val adapter = activity.setContentsAdapter
                        contents.forEachIndexed { index, outer ->
                            adapter.items.let {
                                // Items already listed are skipped by their equals, so a page that
                                // is loaded twice adds no duplicates; each new item is announced
                                // as one insertion at the end.
                                if(!it.contains(outer)){
                                    it.add(outer)
                                    adapter.notifyItemRangeInserted(it.size - 1, 1)
                                }
                            }
                        }
                    }
                }
                // This is set even for empty pages, so a null key stops further scroll requests.
                activity.pendingValue = response.data?.lastEvaluatedKey
            } else {
                response.message?.let {
                    Log.e("setContents",it)
                }
            }
        }
    }
}
