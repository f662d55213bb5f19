/*
 * Shows a swipe-to-refresh list of library sections passed in through the fragment arguments.
 * onAttach captures the host as ListCallbacks, onCreateView builds the binding from the inflated
 * layout, and onViewCreated fills a KioskAdapter from the argument list and wires the swipe
 * gesture. A pull calls the host's onListRefresh with two string resources and no completion
 * callback, so this class itself never clears the refresh indicator.
 */
package app.kiosk3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.ListRefreshBinding
import app.events.ListCallbacks
import app.library.model.LibrarySection
import app.media.getParcelableArrayListCompat
import com.telvatix.elibrary.android.R

class KioskFreeFragment : Fragment() {

    private var adapter: KioskAdapter? = null
    @JvmField var binding: ListRefreshBinding? = null


    var pageData: ArrayList<LibrarySection>? = null

    private lateinit var listener: ListCallbacks

    /**
     * Runs before onCreateView and onViewCreated, so the lateinit listener is set by the time the
     * adapter and refresh listener use it; a host that is not ListCallbacks fails here with a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is ListCallbacks) {
            context
        } else {
            throw RuntimeException(
                "$context" + " must implement " + ListCallbacks::class.java
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_kiosk_free, container, false)
        // id always holds the last ID looked up, so the exception below names the first missing
        // view: with the recycler present but no swipe layout, it reports swipeOverview.
        var id = R.id.recyclerOverview
        val recyclerView = view.findViewById<RecyclerView>(id)
        if (recyclerView != null) {
            id = R.id.swipeOverview
            val refreshLayout = view.findViewById<SwipeRefreshLayout>(id)
            if (refreshLayout != null) {
                // The cast requires the layout root to be a LinearLayout, otherwise it throws
                // ClassCastException.
                val binding = ListRefreshBinding(view as LinearLayout, recyclerView, refreshLayout)
                this.binding = binding
                return binding.root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Data is only read under the key kiosk-free-page-data; if that key is missing, pageData
        // keeps whatever value it already had.
        arguments?.getParcelableArrayListCompat("kiosk-free-page-data", LibrarySection::class.java)?.run {
            pageData = this
        }

        adapter = KioskAdapter(listener)
        // Non-null here because onCreateView either set binding or threw.
        binding!!.run {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext())

            val dataArr = pageData
            // Sections whose buildSection returns null are skipped. With no arguments, or nothing
            // left, setSections is never called.
            val sourceList = dataArr?.mapNotNull { libSection ->
                libSection.buildSection()
            }?.takeIf { it.isNotEmpty() }
            sourceList?.let {
                adapter?.setSections(it)
            }


            refreshLayout.setOnRefreshListener(refreshListener)
        }
    }

    private val refreshListener: () -> Unit
        get() {
            return object : () -> Unit {
                override fun invoke() {
                    listener.onListRefresh(
                        this@KioskFreeFragment.getString(R.string.item_title_a),
                        this@KioskFreeFragment.getString(R.string.msg_no_d)
                    )
                }
            }
        }

}
