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
import app.browse.HomeSectionAdapter
import app.events.ListCallbacks
import app.files.SessionUtils
import app.content2.ContentModel
import app.ui.binding.OverviewV2Binding

class LibraryFragment2 : Fragment() {
    private var binding: OverviewV2Binding? = null
    private lateinit var viewModel: LibraryViewModel
    private lateinit var listener: ListCallbacks
    private var adapter: HomeSectionAdapter<ContentModel>? = null
    private lateinit var clientPrefix: String
    companion object {
        const val TAB_HOME = 0
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ListCallbacks; any other host fails at attach time.
        listener = context as? ListCallbacks ?: throw RuntimeException(
            context.toString() + " must implement " + ListCallbacks::class.java)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments and a missing key both fall back to "", so clientPrefix is always
        // initialised.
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
        // Scoped to the activity, so every fragment of that activity shares this instance and its
        // state.
        val viewModel = ViewModelProvider(requireActivity(), factory)[LibraryViewModel::class.java]
        // Stays hidden until isReady emits anything, whatever the value.
        binding!!.recycler.visibility = View.INVISIBLE

        viewModel.isReady.observe(viewLifecycleOwner, LiveDataObserver {
            binding!!.recycler.visibility = View.VISIBLE
        })
        viewModel.isLoadingOverviews.observe(viewLifecycleOwner, LiveDataObserver {
            binding!!.swipeRefresh.isRefreshing = it == true
        })
        viewModel.isRentLoading.observe(viewLifecycleOwner, LiveDataObserver {
            binding!!.bannerMainBtnRent.apply {
                isEnabled = it != true
                isClickable = it != true
            }
        })
        viewModel.isFreeSectionLoading.observe(viewLifecycleOwner, LiveDataObserver {
            if (it == true) {
                binding!!.progress.visibility = View.VISIBLE
            } else {
                // Read only after loading ends; the rent button needs both a banner and a rentable
                // item.
                val item = viewModel.getBanneredItem()
                binding!!.progress.visibility = View.INVISIBLE
                binding!!.bannerMainBtnRent.visibility =
                    if (item.banner != null && item.rentable) View.VISIBLE else View.INVISIBLE
            }
        })
        viewModel.clientSectionEvents.observe(viewLifecycleOwner, LiveDataObserver {
            adapter?.setData(it)
            adapter?.notifyDataSetChanged()
            // Every new section list also reloads the free and private sections.
            viewModel.reloadFreeSections()
            viewModel.reloadToPrivateSections()
        })
        this.viewModel = viewModel

        // The no-session flag is computed once, when the view is created.
        adapter = HomeSectionAdapter(childFragmentManager, lifecycle,
            listener, SessionUtils.getSessionKey().isEmpty(),
            resources.configuration.smallestScreenWidthDp)
        val recycler = binding!!.recycler
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(requireContext())
        binding!!.swipeRefresh.setOnRefreshListener {
            // Only rebinds the current rows; the spinner is cleared when isLoadingOverviews emits
            // a value other than true.
            adapter?.notifyDataSetChanged()
        }
    }
}
