/*
 * Applies a category section response to the fragment's views, and first stops the swipe refresh.
 * A list of exactly one section fills the plain recyclerView grid. That grid uses the fragment's
 * item adapter for podcast or video content and its square adapter otherwise. Any other list size
 * fills the section adapter instead. A failed status hands its message to v4_2.o, and a null
 * response only stops the refresh.
 */
package app.category

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import api.response.CategorySectionResponseModel
import app.media.RecyclerNotifier
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.R

class CategoryListHandler(private val fragment: CategoryFragment) : (CategorySectionResponseModel?) -> Unit {
    override fun invoke(response: CategorySectionResponseModel?) {
        // This throws if the fragment's binding is null, so the handler needs the fragment's view
        // to still exist.
        val binding = fragment.binding!!
        binding.swipeRefresh.isRefreshing = false
        if (response != null) {
            if (response.status == true) {
                response.data?.let { responseData ->
                    responseData.home?.let { list ->
                        if (list.size == 1) {
                            val data = list[0]
                            // A single section is shown as a plain grid, one column narrower than the default span
                            val span = fragment.resources.getInteger(R.integer.grid_layout_span) - 1
                            val recyclerView = binding.recyclerView
                            recyclerView.layoutManager = GridLayoutManager(fragment.requireContext(), span)
                            // Only the exact strings podcast and video pick the item adapter; a
                            // null or any other content type falls to the square adapter.
                            when (data.contentType) {
                                "podcast", "video" -> {
                                    val adapter = fragment.itemAdapter
                                    recyclerView.adapter = adapter
                                    data.category?.let { items ->
                                        adapter.items.apply {
                                            clear()
                                            // Every position of the new list is then reported
                                            // through notifyItemChanged; a null category list
                                            // leaves the adapter's old items untouched.
                                            addAll(items)
                                        }.forEachIndexed { index, _ -> adapter.notifyItemChanged(index) }
                                    }
                                }
                                else -> {
                                    val adapter = fragment.squareAdapter
                                    recyclerView.adapter = adapter
                                    data.category?.let { items ->
                                        adapter.items.apply {
                                            clear()
                                            addAll(items)
                                        }.forEachIndexed { index, _ -> adapter.notifyItemChanged(index) }
                                    }
                                }
                            }
                        } else {
                            val adapter = fragment.categorySectionAdapter
                            // The size is read before clearing, so the notifier can compare the
                            // old and new counts.
                            val oldSize = adapter.items.size
                            adapter.items.apply {
                                clear()
                                addAll(list)
                            }
                            // Old and new sizes are both passed, so sections added or removed are reported.
                            RecyclerNotifier.notifySizeChanged(adapter, oldSize, list.size)
                        }
                        // One section shows as the grid and several as the section list; the other
                        // list hides, so no rows of an earlier answer stay on the page.
                        binding.recyclerView.visibility = if (list.size == 1) View.VISIBLE else View.GONE
                        binding.recyclerCategorySection.visibility = if (list.size == 1) View.GONE else View.VISIBLE
                        binding.root.visibility = if (list.isNotEmpty()) { View.GONE } else { View.VISIBLE }
                    }
                }
            } else {
                // A failed status leaves the shown lists as they are and passes any message to
                // v4_2.o.
                response.message?.let { msg -> v4_2.o(fragment, msg) }
            }
        }
    }
}
