/*
 * Hosts the search result tabs: one pager page each for Rent and Free, plus Private for verified
 * users. A single result group passed in the arguments fills the matching preset slot. Each slot
 * becomes a SearchResultTabFragment through SearchPagerAdapter. The rentLoaded, freeLoaded and
 * privateLoaded flags are shared with TabSelectListener, which runs a search the first time a tab
 * is selected.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import api.response.SearchContentsResponseModel
import app.files.SessionUtils
import app.media.BundleCompat as BundleUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.telvatix.elibrary.android.custom.TabDayNight
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.R.id as ViewIds
import app.ui.binding.TabPagerBinding

class SearchResultFragment : Fragment() {

    lateinit var searchVm: SearchViewModel
    private var binding: TabPagerBinding? = null

    /**
     * TabSelectListener sets this after it starts a search for that tab; once it is true,
     * selecting the tab again starts no new search.
     */
    var rentLoaded: Boolean = false
    var freeLoaded: Boolean = false
    var privateLoaded: Boolean = false

    /**
     * Three fixed groups whose license type strings match the ones TabSelectListener searches
     * with; only their contents change after construction.
     */
    private val rentResult: SearchContentsResponseModel.SearchContentsData =
        SearchContentsResponseModel.SearchContentsData(null, "Rent")
    private val freeResult: SearchContentsResponseModel.SearchContentsData =
            SearchContentsResponseModel.SearchContentsData(null, "Free")
    private val privateResult: SearchContentsResponseModel.SearchContentsData =
        SearchContentsResponseModel.SearchContentsData(null, "Private")

    private lateinit var searchResultPagerAdapter: SearchPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Add results
        arguments?.let { args ->
            BundleUtils.getParcelableCompat(args, "hibrary-search-result",
                SearchContentsResponseModel.SearchContentsData::class.java)
                ?.let {
                    // For example, licenseType "Free" fills freeResult and "Private" fills
                    // privateResult. Any other value, null included, fills rentResult.
                    when(it.licenseType) {
                        "Free" -> freeResult.contents = it.contents
                        "Private" -> privateResult.contents = it.contents
                        else -> rentResult.contents = it.contents
                    }
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_search_result, container, false)
        // id tracks the view being checked, so the exception names the first one missing;
        // tabShadow is required but not stored.
        var id = ViewIds.pager
        val pager = ViewBindings.findChildViewById<View>(view, ViewIds.pager) as ViewPager2?
        if (pager != null) {
            id = ViewIds.tabSearchResult
            val tabs = ViewBindings.findChildViewById<View>(view, ViewIds.tabSearchResult) as TabDayNight?
            if (tabs != null) {
                id = ViewIds.tabShadow
                if ((ViewBindings.findChildViewById<View>(view, ViewIds.tabShadow) as View?) != null) {
                    val root = view as LinearLayout
                    binding = TabPagerBinding(root, pager, tabs)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val factory = SearchViewModelFactory()
        // searchVm is assigned before TabSelectListener is added, because that listener reads it
        // on each tab selection. The activity scope shares this view model with the tab fragments.
        searchVm = ViewModelProvider(requireActivity(), factory).get(SearchViewModel::class.java)
        // Setup results
        val results = arrayListOf(rentResult, freeResult)
        // Without verification the list has two entries, so tab position 2, which
        // TabSelectListener maps to Private, does not exist.
        if (SessionUtils.isUserVerified()) results.add(privateResult)

        searchResultPagerAdapter = SearchPagerAdapter(this, results)
        binding!!.pager.adapter = searchResultPagerAdapter
        // Swiping is off, so pages change only through tab selection, which is where the searches
        // start.
        binding!!.pager.isUserInputEnabled = false
        binding!!.tabs.addOnTabSelectedListener(TabSelectListener(this))
        TabLayoutMediator(
            binding!!.tabs, binding!!.pager, TabConfigurationStrategy(this)
        ).attach()
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
