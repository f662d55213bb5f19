/*
 * Displays a grid of content items, seeded from a page passed in the launch extras, and routes
 * item taps to a details screen. onCreate reads the extras, themes the toolbar, builds the adapter
 * and scroll listener, then gets two view models and subscribes handlers to their results. Later
 * pages reach the grid through updateContents, which replaces or appends to the adapter's list and
 * then asks the list view model to clear its contents. shareBook opens details at once when the
 * tapped item already carries license and rental data; otherwise it loads the item first.
 */
package com.telvatix.elibrary.android.features.contents

import app.events.SwipeRefreshListAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import api.response.ContentsPage
import app.listeners.ThemedActivity
import com.telvatix.elibrary.android.R
import app.contents.BottomPaddingInsetsListener
import app.contents.clearContentsCoroutine
import app.contents.ContentListBackCallback
import app.contents.ContentListViewModel
import app.contents.ContentListViewModelFactory
import app.contents.ContentsLoadMoreListener
import app.contents.ContentsPrefetchListener
import app.contents.ContentsResponseFallbackHandler
import app.contents.ContentsResponseHandler
import app.ui.binding.RecyclerToolbarBinding
import app.library.details.ContentDetailsViewModel
import app.library.details.ContentDetailsViewModelFactory
import app.belnotra.openContentDetails
import app.files.SessionUtils
import app.catalog.TopInsetsListener as TopPaddingInsetsListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.content.LicenseType
import app.content2.ContentModel
import app.session.SessionPrefs
import app.media.BundleCompat
import app.media.NetworkUtils
import app.media.RecyclerNotifier

class ContentListActivity : ThemedActivity() {
    private lateinit var binding: RecyclerToolbarBinding
    private var adapter: SwipeRefreshListAdapter<ContentModel>? = null
    /**
     * Public so the companion's updateContents can reach it; null until onCreate assigns it.
     */
    var contentsViewModel: ContentListViewModel? = null
    private var actionViewModel: ContentDetailsViewModel? = null

    private var initialContents: ContentsPage? = null
    private var pageTitle: String? = null
    /**
     * When true, shareBook ignores taps, and onCreate attaches the load-more listener instead of
     * the prefetch listener.
     */
    private var initialPreview: Boolean = false
    var keyPrefix: String = ""

    companion object {
        const val NO_FLAGS = 0

        /**
         * A null page, or a page whose ebooks list is null, skips the adapter changes, because
         * return@run only leaves the outer run block; the view model clear at the end still runs.
         */
        fun updateContents(activity: ContentListActivity, m: ContentsPage?) {
            m?.run {
                val l1 = ebooks?.filterNotNull() ?: return@run
                // A null isLoadMore counts as a fresh page and replaces the list. For example,
                // with 20 items shown, a fresh page of 8 clears the list, adds the 8 and passes 20
                // and 8 to RecyclerNotifier.
                if (isLoadMore != true) {
                    activity.adapter?.run {
                        if (l1.isEmpty()) {
                            // An empty fresh page clears everything and reports the removal of all
                            // previously shown rows.
                            val pos = items.size
                            items.clear()
                            notifyItemRangeRemoved(0, pos)

                        } else {
                            val pos = items.size
                            val cnt = l1.size
                            items.clear()
                            items.addAll(l1)
                            RecyclerNotifier.notifyRangeChanged(this, pos, cnt)
                        }
                    }

                } else {
                    activity.adapter?.run {
                        // Appended rows start at the old size: 20 items plus a page of 10 reports
                        // an insert at position 20 with count 10.
                        val pos = items.size
                        items.addAll(l1)
                        notifyItemRangeInserted(pos, l1.size)
                    }

                }
            }

            // The clear is launched in the view model's scope on the main dispatcher rather than
            // run inline.
            activity.contentsViewModel?.run {
                viewModelScope.launch(Dispatchers.Main) { clearContentsCoroutine(this@run) }
            }
        }
    }

    /**
     * The initialPreview parameter is a View and shadows the Boolean field, so this.initialPreview
     * below reads the field. Taps are dropped while no session key exists.
     */
    override fun shareBook(book_summary: ContentModel?, pendingSetup: List<String>?, initialPreview: View?) {
        val sessionKey = SessionUtils.getSessionKey()
        if (sessionKey.isEmpty()) return

        if (this.initialPreview) return

        book_summary?.run {
            pendingSetup.run {
                // With both values present, details open directly; the return leaves shareBook
                // itself and skips the fetch below.
                if (licenseType != null && rentalStatus != null) {
                    openContentDetails(book_summary, pendingSetup, initialPreview, resultLauncher)
                    return
                }

                // If the view model has not been created yet, the tap is ignored.
                val actionViewModel = actionViewModel ?: return
                // A missing id or type is sent as an empty string, and a license type not found in
                // LicenseType.LOOKUP falls back to RENT. Details then open from the callback with
                // the loaded book.
                actionViewModel.loadContent(
                    book_summary.contentId ?: "", book_summary.contentType ?: "",
                    LicenseType.LOOKUP.get(book_summary.licenseType!!) ?: LicenseType.RENT,
                ) { book ->
                    openContentDetails(book, pendingSetup, initialPreview, resultLauncher)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RecyclerToolbarBinding.inflate(layoutInflater).also {
            binding = it
        }.root)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.toolbar), TopPaddingInsetsListener(0))
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.recyclerLayout), BottomPaddingInsetsListener())


        intent?.run {
            extras?.run {
                BundleCompat.getParcelableCompat(this, "initial-contents", ContentsPage::class.java)?.run {
                    initialContents = this

                }
                getString("page-title")?.run {
                    pageTitle = this
                }
                // Bundle.getBoolean gives false when the key is missing, so launching without this
                // extra means non-preview mode.
                initialPreview = this@run.getBoolean("initial-preview")

                getString("key-prefix")?.run {
                    keyPrefix = this
                }
            }
        }

        val isDark = NetworkUtils.isDarkMode(this)
        // Dark mode always uses the grey resource. Otherwise a non-empty stored primary color is
        // used, and the colorPrimary resource is the fallback.
        val primaryColor = if (isDark) {
            ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
        } else {
            SessionPrefs.getPref("pref_color_primary").run {
                if (isNotEmpty()) Color.parseColor(this@run)
                else ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
            }
        }
        binding.toolbarBinding.root.setBackgroundColor(primaryColor)
        binding.toolbarBinding.title.text = pageTitle ?: ""
        binding.toolbarBinding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The toolbar back button goes through the dispatcher too, so both kinds of back press
        // reach this callback.
        onBackPressedDispatcher.addCallback(this, ContentListBackCallback(this@ContentListActivity))


        // Null entries are dropped, and without an initial page the grid starts empty. The same
        // list is handed to the scroll listener.
        val items = initialContents?.ebooks?.filterNotNull() ?: emptyList()
        val spanCount = resources.getInteger(R.integer.grid_layout_span)
        adapter = SwipeRefreshListAdapter(10, items, this@ContentListActivity, false)
        binding.recyclerView.run {
            this.adapter = this@ContentListActivity.adapter
            layoutManager = GridLayoutManager(this@ContentListActivity, spanCount)
            if (initialPreview) {
                addOnScrollListener(ContentsLoadMoreListener(this, items, this@ContentListActivity))
            } else {
                addOnScrollListener(ContentsPrefetchListener(this, items, this@ContentListActivity))
            }
        }

        actionViewModel = ViewModelProvider(this, ContentDetailsViewModelFactory()).get(ContentDetailsViewModel::class.java)
        contentsViewModel = ViewModelProvider(this, ContentListViewModelFactory()).get(ContentListViewModel::class.java).also {
            it.contentsResult.observe(this, ContentsResponseHandler(this))
            it.publicRentableContentsResult.observe(this, ContentsResponseFallbackHandler(this))
            // When the passed page carries a lastEvaluatedKey, it is copied into contentTitle;
            // otherwise contentTitle is left unchanged.
            initialContents?.lastEvaluatedKey?.run {
                it.contentTitle.value = this
            }
        }
    }


}
