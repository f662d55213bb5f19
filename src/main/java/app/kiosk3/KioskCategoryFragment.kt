/*
 * Shows a pull-to-refresh grid of kiosk categories taken from a ContentModel list in the fragment
 * arguments. onAttach requires the host to implement ListCallbacks, and onViewCreated passes that
 * host to the adapter. onCreateView builds the binding by hand and onDestroyView clears it, so the
 * binding is usable only between those two calls. The refresh listener receives the fragment
 * itself.
 */
package app.kiosk3

import android.content.Context
import android.os.Bundle
import app.media.getParcelableArrayListCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.RecyclerRefreshBinding
import app.content2.ContentModel
import app.events.ListCallbacks
import app.media.RecyclerNotifier
import app.otp.ResultAndRefreshListener
import com.telvatix.elibrary.android.R

class KioskCategoryFragment : Fragment() {

    @JvmField var binding: RecyclerRefreshBinding? = null
    private var adapter: KioskCategoryAdapter? = null
    private var categories: ArrayList<ContentModel>? = null
    lateinit var listener: ListCallbacks

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Failing here stops a host without ListCallbacks from reaching onViewCreated, where the
        // lateinit listener is read.
        if (context is ListCallbacks) listener = context
        else throw RuntimeException(
            "$context must implement ${ListCallbacks::class.java}"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_kiosk_category, container, false)
        // Look up each required child view and report the first one that is missing
        var missingId = R.id.recyclerCategory
        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerCategory) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.swipeOverview
            val refreshLayout = ViewBindings.findChildViewById<View>(view, R.id.swipeOverview) as SwipeRefreshLayout?
            if (refreshLayout != null) {
                // The cast requires the layout root to be a LinearLayout, or it throws
                // ClassCastException.
                binding = RecyclerRefreshBinding(view as LinearLayout, recyclerView, refreshLayout)
                return binding!!.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any later binding!! access, such as from a refresh callback, throws until a new view is
        // created.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Missing arguments or a missing list leave categories as it was, which is null on first
        // creation.
        arguments?.also { args ->
            val list = args.getParcelableArrayListCompat<ContentModel>("kiosk-category-page-data")
            if (list != null) {
                categories = list
            }
        }

        adapter = KioskCategoryAdapter(listener)

        binding!!.apply {

            // The column count comes from a resource, so it can differ by screen configuration.
            var spanCount = recyclerView.resources.getInteger(R.integer.category_grid_layout_span)

            recyclerView.adapter = adapter
            val manager = GridLayoutManager(requireContext(), spanCount)
            manager.orientation = RecyclerView.VERTICAL
            recyclerView.layoutManager = manager

            // Skipped entirely when no list arrived, so the adapter keeps whatever it was built
            // with.
            categories?.also { newItems ->
                adapter?.apply {
                    // An empty list removes every old row: with 5 old items the call is
                    // notifyItemRangeRemoved(0, 5).
                    if (newItems.isEmpty()) {
                        val size = items.size
                        items.clear()
                        notifyItemRangeRemoved(0, size)
                    } else {
                        val size = items.size
                        val newSize = newItems.size
                        items.clear()
                        items.addAll(newItems)
                        // The helper is given the old and new counts: with 3 old and 7 new items
                        // the call is notifyRangeChanged(this, 3, 7).
                        RecyclerNotifier.notifyRangeChanged(this, size, newSize)
                    }
                }
            }

            refreshLayout.setOnRefreshListener(ResultAndRefreshListener(2, this@KioskCategoryFragment))
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
