/*
 * Shows the home tab's swipe-to-refresh list of library sections, built like the free tab but from
 * the kiosk-library-page-data argument, which KioskLibraryFragment fills with its home data. The
 * host must implement ListCallbacks, and the binding exists only between onCreateView and
 * onDestroyView. A pull passes the host two strings plus a HomeRefreshCallback that turns the
 * indicator off once a list is delivered.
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
import app.binding.FeedRefreshBinding
import app.events.ListCallbacks
import app.library.model.LibrarySection
import app.media.getParcelableArrayListCompat
import com.telvatix.elibrary.android.R

class KioskHomeFragment : Fragment() {

    private var adapter: KioskAdapter? = null
    @JvmField var binding: FeedRefreshBinding? = null


    var pageData: ArrayList<LibrarySection>? = null

    private lateinit var listener: ListCallbacks

    /**
     * Must run before onViewCreated, since the adapter and the refresh lambda read the lateinit
     * listener; hosts that are not ListCallbacks are rejected with RuntimeException.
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
        val view = inflater.inflate(R.layout.fragment_kiosk_home, container, false)
        // Updated before each lookup so the thrown message names the missing view, e.g.
        // recyclerOverview when the recycler is absent.
        var id = R.id.recyclerOverview
        val recyclerView = view.findViewById<RecyclerView>(id)
        if (recyclerView != null) {
            id = R.id.swipeOverview
            val refreshLayout = view.findViewById<SwipeRefreshLayout>(id)
            if (refreshLayout != null) {
                val binding = FeedRefreshBinding(view as LinearLayout, recyclerView, refreshLayout)
                this.binding = binding
                return binding.root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // HomeRefreshCallback reads binding through a null check, so a refresh result arriving
        // after this point changes nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.getParcelableArrayListCompat("kiosk-library-page-data", LibrarySection::class.java)?.run {
            pageData = this
        }

        adapter = KioskAdapter(listener)
        // binding was set by onCreateView, which throws rather than returning without it.
        binding!!.run {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext())

            val dataArr = pageData
            // Null results from buildSection are dropped. An empty or absent list leaves the
            // adapter untouched.
            val sourceList = dataArr?.mapNotNull { libSection ->
                libSection.buildSection()
            }?.takeIf { it.isNotEmpty() }
            sourceList?.let {
                adapter?.setSections(it)
            }


            refreshLayout.setOnRefreshListener(refreshListener)
        }
    }

    /**
     * Each read of this getter builds a new lambda and a new HomeRefreshCallback bound to this
     * fragment; it is read once, in onViewCreated.
     */
    private val refreshListener: () -> Unit
        get() {
            return {
                listener.onListRefresh(
                    this@KioskHomeFragment.getString(R.string.title_a),
                    this@KioskHomeFragment.getString(R.string.msg_no_b),
                    HomeRefreshCallback(this@KioskHomeFragment)
                )
            }
        }

}
