/*
 * Shows the library's home sections in a RecyclerView and mirrors loading state from a
 * LibraryViewModel shared with the host activity. onAttach requires the host to implement
 * ListCallbacks, onCreate reads the client prefix from the arguments, and onCreateView keeps the
 * binding. onViewCreated then wires the view-model LiveData to the views and to the section
 * observers before it builds the adapter.
 */
package app.library

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.bridge.LibraryRefreshListener
import app.browse.HomeSectionAdapter
import app.events.ListCallbacks
import app.files.SessionUtils
import app.content2.ContentModel
import app.ui.binding.OverviewV2Binding
import app.library.category.CategoryListCallback

class LibraryFragment2 : Fragment() {
    /**
     * Set in onCreateView and read with !! afterwards, so it can only be used once the view
     * exists.
     */
    @JvmField var binding: OverviewV2Binding? = null
    lateinit var viewModel: LibraryViewModel
    private lateinit var listener: ListCallbacks
    var adapter: HomeSectionAdapter<ContentModel>? = null
    /**
     * Empty when the fragment has no arguments or no "client-prefix" string, for example when
     * TabPagerAdapter passes a null prefix.
     */
    lateinit var clientPrefix: String
    companion object {
        const val TAB_HOME = 0
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at once if the activity does not implement ListCallbacks, and puts the host's
        // toString in the message.
        listener = context as? ListCallbacks ?: throw RuntimeException(
            context.toString() + " must implement " + ListCallbacks::class.java)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            clientPrefix = it.getString("client-prefix") ?: ""
        } ?: run {
            clientPrefix = ""
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = OverviewV2Binding.inflate(inflater, container)
        this.binding = binding
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val factory = LibraryViewModelFactory()
        // Scoped to the activity, so the same LibraryViewModel is shared with the activity's other
        // fragments and outlives this view.
        val viewModel = ViewModelProvider(requireActivity(), factory)[LibraryViewModel::class.java]
        // INVISIBLE keeps the list's layout space, and the first isReady emission of any value,
        // even false, reveals it.
        binding!!.recycler.visibility = View.INVISIBLE

        // These observers only receive values once the view lifecycle reaches STARTED, which
        // happens after this method returns, so the adapter and the viewModel field assigned below
        // are already set by then.
        viewModel.isReady.observe(viewLifecycleOwner, LiveDataObserver {
            binding!!.recycler.visibility = View.VISIBLE
            // isReady is the custom home's loading flag, so it also drives the spinner.
            RefreshIndicatorUpdater(this)(it)
        })
        viewModel.isLoadingOverviews.observe(viewLifecycleOwner, LiveDataObserver {
            // A null value counts as not loading.
            binding!!.swipeRefresh.isRefreshing = it == true
        })
        viewModel.isRentLoading.observe(viewLifecycleOwner, LiveDataObserver {
            RentableRefreshListener(this)(it == true)
        })
        viewModel.isFreeSectionLoading.observe(viewLifecycleOwner, LiveDataObserver {
            if (it == true) {
                binding!!.progress.visibility = View.VISIBLE
            } else {
                binding!!.progress.visibility = View.INVISIBLE
            }
        })
        // The library's own sections, with its banners (customSections) above them.
        viewModel.clientSectionEvents.observe(viewLifecycleOwner, LiveDataObserver(SetContentsObserver(this, viewModel)))
        // The signed-in home's sections, with its banners (clientSections) above them.
        viewModel.freeSections.observe(viewLifecycleOwner, LiveDataObserver(BannerRentUpdater(this, viewModel)))
        // The free categories (the categories screen loads them) as one grid.
        viewModel.rentalCategories.observe(viewLifecycleOwner, LiveDataObserver(CategoryListCallback(this)))
        this.viewModel = viewModel

        // The fourth argument is true when SessionUtils reports an empty session key, and the
        // smallest screen width in dp is passed along.
        adapter = HomeSectionAdapter(childFragmentManager, lifecycle,
            listener, SessionUtils.getSessionKey().isEmpty(),
            resources.configuration.smallestScreenWidthDp)
        val recycler = binding!!.recycler
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(requireContext())
        // Reloads the custom home (signed in, no client prefix) or the library's public home.
        binding!!.swipeRefresh.setOnRefreshListener(LibraryRefreshListener(this))
    }
}
