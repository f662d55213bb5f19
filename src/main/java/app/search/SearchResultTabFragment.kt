/*
 * Shows one license type's search results in a grid and opens a book when a cover is clicked.
 * onCreate reads the preloaded items and the license type from the arguments. onViewCreated builds
 * the adapter and shows those items. Observers on the shared SearchViewModel then fill the list
 * from the first usable response for this tab's license type. The fragment is the adapter's
 * ResultListener, so the loading state toggles its footer and clicks reach openDetails.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.belnotra.FragmentActions
import app.content2.ContentModel
import app.media.BundleCompat as BundleUtils
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.R.id as ViewIds
import app.ui.binding.RecyclerFooterBinding

class SearchResultTabFragment : Fragment(),
    SearchResultAdapter.ResultListener {

    private var binding: RecyclerFooterBinding? = null
    private lateinit var searchVm: SearchViewModel
    lateinit var searchResultAdapter: SearchResultAdapter
    var results: MutableList<ContentModel>? = null
    /**
     * Registered as a field initializer so it exists before the fragment starts, as the Activity
     * Result API requires; results from the opened activity are ignored.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * loaded, loadedFlag and loadedPrivate guard the Rent, Free and Private observers. They are
     * fragment fields, not view state, so after the view is recreated the stored results are shown
     * and a repeated response is not applied again.
     */
    private var loaded: Boolean = false
    // Result flags
    var loadedFlag: Boolean = false
    var loadedPrivate: Boolean = false

    var licenseType: String = "Rent"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read results and license type from the arguments
        arguments?.let { args ->
            BundleUtils.getParcelableArrayListCompat(args, "search-result-content",
                ContentModel::class.java)?.let {
                results = it
            }
            // Without the key, this tab acts as the Rent tab.
            licenseType = args.getString("client-store-content", "Rent")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_search_result_tab, container, false)
        var id = ViewIds.recyclerSearchResult
        val recycler = ViewBindings.findChildViewById<View>(view, ViewIds.recyclerSearchResult) as RecyclerView?
        if (recycler != null) {
            id = ViewIds.rootPlaceholder
            val placeholder = ViewBindings.findChildViewById<View>(view, ViewIds.rootPlaceholder) as LinearLayout?
            if (placeholder != null) {
                val root = view as FrameLayout
                binding = RecyclerFooterBinding(root, recycler, placeholder)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun hideLoading() {
        // This and showLoading use binding!!, so they may only run while the view exists, between
        // onCreateView and onDestroyView.
        binding!!.footer.visibility = View.GONE
    }

    override fun showLoading() {
        binding!!.footer.visibility = View.VISIBLE
    }

    override fun openDetails(sharedView: ImageView, contentId: String, licenseType: String) {
        results?.let { cts ->
            val contentIds = cts.mapNotNull { it.contentId }.takeIf { it.isNotEmpty() }
            val result = cts.find { it.contentId == contentId }
            result?.let {
                FragmentActions.openBook(this@SearchResultTabFragment,
                    it, contentIds, sharedView, resultLauncher)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val resultsView = binding!!.recycler
        val numCols = resultsView.resources.getInteger(R.integer.grid_layout_span)
        searchResultAdapter = SearchResultAdapter(this)
        resultsView.layoutManager = GridLayoutManager(requireContext(), numCols)
        resultsView.adapter = searchResultAdapter
        // Show the passed results, or the placeholder when there are none
        results?.let { cts ->
            searchResultAdapter.setResults(cts)
            // A null list never reaches setResults, so showLoading is called directly to show the
            // footer until an observer fills the list.
            if (cts.isNotEmpty()) hideLoading()
        } ?: showLoading()

        val factory = SearchViewModelFactory()
        searchVm = ViewModelProvider(requireActivity(), factory).get(SearchViewModel::class.java)
        // Retrieve results
        searchVm.allResults.observe(viewLifecycleOwner) {
            // Only the Rent tab accepts allResults, and only once. A response whose data or
            // contents is null leaves loaded false, so a later emission can still fill the list.
            if (!loaded && licenseType == "Rent" && it != null) {
                // Set and update results
                it.data?.contents?.filterNotNull()?.toMutableList()?.let { cts ->
                    results = cts
                    loaded = true
                    searchResultAdapter.setResults(cts)
                }
            }
        }
        // The same rule holds for Free responses, guarded by loadedFlag.
        searchVm.freeResults.observe(viewLifecycleOwner) {
            if (loadedFlag.not() && licenseType == "Free" && it != null) {
                // Set and update results
                it.data?.contents?.filterNotNull()?.toMutableList()?.let { cts ->
                    results = cts
                    loadedFlag = true
                    searchResultAdapter.setResults(cts)
                }
            }
        }
        // The same rule holds for Private responses, guarded by loadedPrivate.
        searchVm.privateResults.observe(viewLifecycleOwner) {
            if (loadedPrivate.not() && licenseType == "Private" && it != null) {
                // Set and update results
                it.data?.contents?.filterNotNull()?.toMutableList()?.let { cts ->
                    results = cts
                    loadedPrivate = true
                    searchResultAdapter.setResults(cts)
                }
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
