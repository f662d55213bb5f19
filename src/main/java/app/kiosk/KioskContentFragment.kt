/*
 * Shows a pull-to-refresh grid of content items that are loaded through the host's ListCallbacks.
 * onAttach captures the host, and onCreateView builds the binding by hand. onViewCreated then
 * reads the initial items and a page type from the arguments, creates the adapter, wires the
 * scroll and refresh listeners, and starts the first load. Each load result either fills an empty
 * adapter or is appended without duplicate ids, and then the spinner stops.
 */
package app.kiosk

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.SwipeRootBinding
import app.content2.ContentModel
import app.events.ListCallbacks
import app.media.BundleCompat
import app.refresh.KioskRefreshListener
import com.telvatix.elibrary.android.R

class KioskContentFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every !! dereference must run inside
     * that window.
     */
    @JvmField var binding: SwipeRootBinding? = null
    var adapter: KioskContentsAdapter? = null
    var initialItems: MutableList<ContentModel>? = null
    var pageType: String? = null
    lateinit var listener: ListCallbacks

    fun loadContents() {
        val callbacks = listener
        // Maps the page type to the index passed to notifyItem; for example "Trend" gives 2, and a
        // null or unknown type falls to 6.
        val pageIndex = when (pageType) {
            "Publisher" -> 0
            "AllContent" -> 7
            "Trend" -> 2
            "PrivateEbook" -> 5
            "PublisherContent" -> 4
            "Available" -> 1
            "PinCategory" -> 3
            else -> 6
        }

        callbacks.notifyItem(pageIndex) { result ->
            val list = result as List<ContentModel>?
            if (list != null) {
                val adapter = adapter
                if (adapter != null) {
                    val items = adapter.items
                    if (items.isEmpty()) {
                        adapter.setItems(list)
                    } else {
                        // Append only contents whose id is not listed yet
                        val newItems = list.filter { item ->
                            !items.map { it.contentId }.contains(item.contentId)
                        }
                        // For example, listed ids 1 and 2 with result ids 2 and 3 append only id
                        // 3, notifying one insert at position 2; a null id counts as already
                        // listed when any listed item has a null id.
                        if (newItems.isNotEmpty()) {
                            val size = items.size
                            items.addAll(newItems)
                            adapter.notifyItemRangeInserted(size, newItems.size)
                        }
                    }
                }
            }
            // The spinner is only stopped while the fragment is resumed; otherwise it is left as
            // it is and the binding is not touched.
            if (isResumed) {
                binding!!.refreshLayout.isRefreshing = false
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement ListCallbacks fails at once with a RuntimeException
        // naming its class; listener must be set here before onViewCreated reads it.
        listener = context as? ListCallbacks ?: let {
            val clazz = ListCallbacks::class.java
            val message = "${context.javaClass.simpleName} must implement ${clazz.name}"
            throw RuntimeException(message)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_kiosk_content_list, container, false)
        val rv = ViewBindings.findChildViewById<View>(root, R.id.recyclerKioskContents) as RecyclerView?
        if (rv == null) {
            val resourceName = root.resources.getResourceName(R.id.recyclerKioskContents)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The layout root must itself be a SwipeRefreshLayout or this cast throws, and the same
        // instance fills both of its binding slots.
        val srl = root as SwipeRefreshLayout
        binding = SwipeRootBinding(srl, rv, srl)
        return srl
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        arguments?.run {
            val data =
                BundleCompat.getParcelableArrayListCompat<ContentModel>(
                    this,
                    "kiosk-content-list-initial-data",
                    ContentModel::class.java
                )
            if (data != null) {
                initialItems = data
            }
        }

        arguments?.getString("page-type")?.let {
            pageType = it
        }

        // Created before loadContents, because the load callback drops any result while adapter is
        // null.
        adapter = KioskContentsAdapter(initialItems, listener)

        val binding = this.binding!!
        with(binding) {
            // Keeps up to 200 off-screen item views cached, so scrolling back to them does not
            // rebind them.
            recyclerView.setItemViewCacheSize(20 * 10)
            val spanCount = recyclerView.resources.getInteger(R.integer.category_grid_layout_span)
            recyclerView.adapter = adapter
            val layoutManager = GridLayoutManager(requireContext(), spanCount)
            layoutManager.orientation = GridLayoutManager.VERTICAL
            recyclerView.layoutManager = layoutManager
            recyclerView.addOnScrollListener(LoadMoreScrollListener(this@KioskContentFragment))
            refreshLayout.setOnRefreshListener(KioskRefreshListener(this@KioskContentFragment))
        }
        loadContents()
    }

    companion object {
        const val firstPageIndex = 0
    }
}
