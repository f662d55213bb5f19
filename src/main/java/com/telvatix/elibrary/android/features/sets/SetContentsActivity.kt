/*
 * Shows the books of one set in a grid and opens a book's details when its cover is clicked.
 * onCreate reads the intent extras, colors the toolbar, and attaches SetContentsViewModel with
 * observers for loading and publicSetContents. It then builds SetContentsAdapter over the sets
 * list and a paging scroll listener, and asks the ViewModel for the set's contents: signed-in
 * users outside preview get listSetContents, and everyone else gets listPublicSetContents with the
 * client prefix. The adapter calls back into onSetCoverClick, which looks the book up in the same
 * sets list.
 */
package com.telvatix.elibrary.android.features.sets

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.listeners.ThemedActivity
import com.telvatix.elibrary.android.R
import app.library.model.LibrarySection
import databinding.ActivitySetContentsBinding
import app.contents.BottomPaddingInsetsListener
import app.catalog.TopInsetsListener as ToolbarInsetsListener
import app.belnotra.openContentDetails
import app.session.SessionPrefs
import app.files.SessionUtils
import app.setcontents.ActivityBackCallback
import app.setcontents.LoadingVisibilityObserver
import app.setcontents.PaginationScrollListener
import app.setcontents.SetContentsViewModel
import app.setcontents.SetContentsViewModelFactory
import app.setcontents.SetItemsObserver
import app.media.BundleCompat
import app.media.NetworkUtils

class SetContentsActivity : ThemedActivity(), SetContentsAdapter.OnSetCoverClickListener {

    /**
     * Shared with the adapter: onCreate fills it from the extras, or with a new empty list, before
     * the adapter is built, so onSetCoverClick searches exactly the list the adapter shows.
     */
    private var sets: ArrayList<LibrarySection.BookModel?>? = null
    private var pageTitle: String? = ""
    var setId: String? = ""
    lateinit var binding: ActivitySetContentsBinding
    lateinit var setContentsAdapter: SetContentsAdapter
    lateinit var setContentsVm: SetContentsViewModel
    var clientPrefix: String? = null
    var pendingValue: Any? = null
    private var preview = false
    /**
     * Registered as a field so it exists before the activity starts; results returned by the
     * details screen are ignored.
     */
    private val contentsResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = ActivitySetContentsBinding.inflate(layoutInflater)
        this.binding = inflate
        setContentView(inflate.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.toolbar),
            ToolbarInsetsListener(1)
        )
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.recyclerLayout),
            BottomPaddingInsetsListener()
        )
        // Every extra is optional. Without "set-contents-data", the adapter starts with an empty
        // list.
        intent?.extras?.let { bundle ->
            val lS = BundleCompat.getParcelableArrayListCompat<LibrarySection.BookModel>(
                bundle,
                "set-contents-data",
                LibrarySection.BookModel::class.java
            )
            if (lS != null) {
                // Copied into a list of nullable BookModel so it matches the adapter's
                // MutableList<BookModel?> type.
                this.sets = ArrayList<LibrarySection.BookModel?>(lS)
            }
            this.pageTitle = bundle.getString("set-contents-page-title")
            this.setId = bundle.getString("set-id")
            this.clientPrefix = bundle.getString("client-prefix")
            // Bundle.getBoolean returns false when the key is missing, so preview is off by
            // default.
            this.preview = bundle.getBoolean("key-preview")
            pageTitle?.let {
                binding.toolbar.title.text = it
            }
        }
        if (NetworkUtils.isDarkMode(this)) {
            val colorGrey1 = ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
            binding.toolbar.layoutToolbar.setBackgroundColor(colorGrey1)
        } else {
            // In light mode the toolbar takes the stored primary color only when the preference is
            // non-empty; otherwise the layout's own background stays.
            val colorPrimary = SessionPrefs.getPref("pref_color_primary")
            if (colorPrimary.isNotEmpty()) {
                binding.toolbar.layoutToolbar.setBackgroundColor(Color.parseColor(colorPrimary))
            }
        }
        binding.toolbar.backButton.setOnClickListener {
            onBackPressed()
        }
        this.onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this))
        val vm = ViewModelProvider(this, SetContentsViewModelFactory()).get(
            SetContentsViewModel::class.java
        )
        vm.loading.observe(this, Observer(LoadingVisibilityObserver(this)))
        vm.publicSetContents.observe(this, Observer(SetItemsObserver(this)))
        this.setContentsVm = vm
        val gridLayoutSpan = resources.getInteger(R.integer.grid_layout_span)

        // The adapter keeps this list for its whole life. Cover clicks also look up items
        // in that same list.
        this.setContentsAdapter = SetContentsAdapter(this.sets ?: ArrayList<LibrarySection.BookModel?>().also { this.sets = it }, this)
        this.binding.recyclerSet.adapter = this.setContentsAdapter
        // Columns are the resource value minus two: a span of 5 gives 3 columns, and the resource
        // must be at least 3 because GridLayoutManager rejects a span below 1.
        this.binding.recyclerSet.layoutManager = GridLayoutManager(this, gridLayoutSpan - 2)
        this.binding.recyclerSet.setHasFixedSize(true)
        this.binding.recyclerSet.itemAnimator = null
        this.binding.recyclerSet.addOnScrollListener(
            PaginationScrollListener(
                this.binding.recyclerSet,
                this
            )
        )

        // With extras but no set-id, setId is null and nothing is requested; with no extras at
        // all, setId keeps its initial value and the request still runs.
        this.setId?.let { id ->
            val sessionKey = SessionUtils.getSessionKey()
            if (sessionKey.isNotEmpty() && !preview) {
                this.setContentsVm.listSetContents(null, id)
            } else {
                this.setContentsVm.listPublicSetContents(
                    clientPrefix = this.clientPrefix,
                    id
                )
            }
        }
    }

    /**
     * Does nothing for guests or in preview, or when no item has the clicked uid.
     */
    override fun onSetCoverClick(sharedView: ImageView, uid: String?) {
        val sessionKey = SessionUtils.getSessionKey()
        if (sessionKey.isNotEmpty() && !preview) {
            sets?.let { list ->
                val data = list.filterNotNull()
                // Content ids of all listed books in list order, or null when none has one; passed
                // so the details screen receives the set's ids.
                val uids = data.mapNotNull { it.contentId }.ifEmpty { null }
                // If several books share the uid, the first one in the list is opened; a null
                // toModel result opens nothing.
                val clickedData = data.find { it.contentId == uid }
                clickedData?.toModel()?.let { this.openContentDetails(it, uids, sharedView, contentsResultLauncher) }
            }
        }
    }
}
