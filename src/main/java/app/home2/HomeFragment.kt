/*
 * Shows the home screen as a vertical list of sections fed by an activity-scoped LibraryViewModel.
 * The host must implement ListCallbacks, which is kept from onAttach and passed to the adapter
 * with the child fragment manager, sign-in state and smallest screen width. Three loading flags
 * drive the swipe-refresh spinner. Each custom-section update rebuilds the rows as an optional
 * banner row followed by the converted sections, and the first non-empty update swaps the progress
 * view for the recycler.
 */
package app.home2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.browse.HomeSectionAdapter
import app.content.LicenseType
import app.content2.ContentModel
import app.events.ListCallbacks
import app.files.SessionUtils
import app.library.LibraryViewModel
import app.library.LibraryViewModelFactory
import app.model2.SectionItem
import app.ui.binding.OverviewV2Binding

class HomeFragment : Fragment() {
    private var binding: OverviewV2Binding? = null
    private lateinit var viewModel: LibraryViewModel
    private lateinit var listener: ListCallbacks
    private var adapter: HomeSectionAdapter<ContentModel>? = null
    private var clientPrefix = ""

    /**
     * Fails fast when the host context does not implement ListCallbacks, because the lateinit
     * listener is handed to the adapter later and would otherwise be uninitialized.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ListCallbacks) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement " + ListCallbacks::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both leave the prefix as an empty string.
        clientPrefix = arguments?.getString("client-prefix") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OverviewV2Binding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(requireActivity(), LibraryViewModelFactory()).get(
            LibraryViewModel::class.java)
        binding!!.recycler.visibility = View.INVISIBLE
        // All three flags write the same spinner, so whichever emits last decides whether it
        // shows.
        viewModel.isFreeSectionLoading.observe(viewLifecycleOwner) { isLoading ->
            binding!!.swipeRefresh.isRefreshing = isLoading
        }

        viewModel.isSectionLoading.observe(viewLifecycleOwner) { isLoading ->
            binding!!.swipeRefresh.isRefreshing = isLoading
        }

        viewModel.isLoadingOverviews.observe(viewLifecycleOwner) {
            binding!!.swipeRefresh.isRefreshing = it
        }
        viewModel.customSectionEvents.observe(viewLifecycleOwner) { event ->
            if (!event.isNullOrEmpty()) {
                binding!!.progress.visibility = View.GONE
                binding!!.recycler.visibility = View.VISIBLE
            }
            // Banner row built from the free-section items, placed above the custom sections
            val banners = viewModel.freeSectionEvents.value?.mapNotNull { it?.toContentInfo() }
            // A non-null but empty free list still yields a banner row with no data.
            val banner = banners?.let { SectionItem(sectionData = it, sectionSubtitle = "", sectionTitle = "", sectionType = "", displayType = "STYLE_LEGACY_BANNER_INDICATOR") }
            val sectionItems = event?.mapNotNull { it?.toContentList(LicenseType.FREE.name)}

            // For example, one banner plus three converted sections gives the adapter four rows,
            // while an empty or null event leaves the current rows untouched.
            if (!sectionItems.isNullOrEmpty()) {
                val newItems = mutableListOf<SectionItem<ContentModel>>()
                if (banner != null) newItems.add(banner)
                newItems.addAll(sectionItems)
                adapter?.setItems(newItems.toList())
            }
        }

        val isSignedOut = SessionUtils.getSessionKey().isEmpty()
        val screenWidth = resources.configuration.smallestScreenWidthDp

        // Created after the observers are registered, which works because LiveData only delivers
        // once the view lifecycle reaches STARTED, after this method returns.
        adapter = HomeSectionAdapter(childFragmentManager, lifecycle, listener, isSignedOut, screenWidth)
        binding!!.recycler.adapter = adapter
        binding!!.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding!!.swipeRefresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
        })
    }
}
