/*
 * Shows the borrowing-history list that was passed in through intent extras. It observes four
 * activity-scoped ViewModels (statistics, history, book details and home) through handler objects
 * that receive this activity. historyItems is filled once from the extras and handed to
 * HistoryAdapter by reference, so the adapter and the activity share one list. List rows call back
 * through HistoryItemListener: return requests open a media-specific confirmation dialog, and read
 * requests ask StatisticsViewModel for reading stats. The companion helpers toggle the
 * swipe-refresh spinner and can only be used after onCreate has set binding.
 */
package com.telvatix.elibrary.android.features.history

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.belnotra.DialogUtils
import app.catalog.TopInsetsListener as ToolbarInsetsListener
import app.content.LicenseType
import app.content.MediaType
import app.history.HistoryAdapter
import app.history.HistoryBackCallback
import app.history.HistoryClickListener
import app.history.ReturnLicenseAction as HistoryHomeActionA
import app.history.ReturnLicenseCommand as HistoryHomeActionB
import app.history.ReturnLicenseTask as HistoryHomeActionC
import app.library.details.PaddingInsetsListener as HistoryInsetsListener
import app.history.HistoryItemListener
import app.history.HistoryListLoadedHandler
import app.history.HistoryLoadHandler
import app.history.HistoryLoadingHandler
import app.history.HistoryProgressHandler
import app.history.HistoryReturnHandler
import app.history.HistoryStatisticsHandler
import app.history.HistoryViewModel
import app.history.HistoryViewModelFactory
import app.history.HistoryVisibilityHandler
import app.home.HomeViewModel
import app.home.HomeViewModelFactory
import app.library.details.BookDetailsViewModel
import app.library.details.BookDetailsViewModelFactory
import app.library.model.LibrarySection
import app.listeners.ThemedActivity
import app.media.BundleCompat as BundleUtils
import app.media.StringUtils
import app.media.isDarkMode
import app.refresh.SwipeRefreshHandler
import app.session.SessionPrefs
import app.statistics.StatisticsDialog
import app.statistics.StatisticsViewModel
import app.statistics.StatisticsViewModelFactory
import app.util.text.CollectionUtils
import com.telvatix.elibrary.android.R
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.SwipeRecyclerToolbarTextBinding
import app.ui.binding.ToolbarBinding
import java.util.Locale

class HistoryActivity : ThemedActivity(), HistoryItemListener {
    lateinit var binding: SwipeRecyclerToolbarTextBinding
    lateinit var historyAdapter: HistoryAdapter
    /**
     * Assigned in onCreate only after its LiveData observers are attached.
     */
    var historyVm: HistoryViewModel? = null
    lateinit var statisticsVm: StatisticsViewModel
    lateinit var detailsVm: BookDetailsViewModel
    lateinit var homeVm: HomeViewModel

    var pendingDialog: StatisticsDialog? = null
    var isRefreshing = false
    /**
     * This exact list instance becomes the adapter's data source in onCreate.
     */
    private val historyItems = ArrayList<LibrarySection.BookModel?>()

    /**
     * Nothing happens if the item is null or lacks a rental status, license id or title, or if its
     * status is not exactly "Rented".
     */
    override fun onReturnRequested(item: LibrarySection.BookModel?) {
        if (item == null || item.rentalStatus == null) return
        val licenseId = item.licenseId ?: return
        val samplesByExtension = CollectionUtils.asList("pdf", "epub")

        // When contentType is missing, a file type of "pdf" or "epub" (in any case) is treated as
        // "EBOOK", and other file types leave the type null. For example, contentType null with
        // fileType "PDF" lowercases to "pdf" and yields "EBOOK".
        val mediaType = item.contentType
            ?: run {
                val normalizedValue = item.fileType?.lowercase(Locale.US)
                "EBOOK".takeIf { normalizedValue in samplesByExtension }
            }

        if (item.rentalStatus != "Rented") return

        val itemTitle = item.title ?: return
        // A missing or unrecognized license type falls back to RENT.
        val licenseType = item.licenseType?.let { LicenseType.LOOKUP.find(it) } ?: LicenseType.RENT

        // A null or unknown media type falls through to EBOOK, so only VIDEO and PODCAST get their
        // own dialogs. Everything else gets the ebook return dialog.
        when (mediaType?.let { MediaType.LOOKUP.find(it) } ?: MediaType.EBOOK) {
            MediaType.VIDEO -> {
                val returnAction = HistoryHomeActionA(this, licenseId, licenseType)
                DialogUtils.showReturnVideoDialog(this, itemTitle, returnAction)
            }

            MediaType.PODCAST -> {
                val returnAction = HistoryHomeActionB(this, licenseId, licenseType)
                DialogUtils.showReturnPodcastDialog(this, itemTitle, returnAction)
            }

            else -> {
                val returnAction = HistoryHomeActionC(this, licenseId, licenseType)
                DialogUtils.showReturnEbookDialog(this, itemTitle, returnAction)
            }
        }
    }

    /**
     * Views are bound by hand. Each required child is checked, and a missing one throws an NPE
     * that names the resource.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val context = this
        super.onCreate(savedInstanceState)
        val inflater = context.layoutInflater
        val view = inflater.inflate(R.layout.activity_history, null, false)

        val recycler = ViewBindings.findChildViewById<View>(view, R.id.recyclerHistory) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerHistory))
        // The result is discarded, but the check guarantees that recyclerLayout exists for the
        // insets listener below.
        ViewBindings.findChildViewById<View>(view, R.id.recyclerLayout) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerLayout))
        val swipeRefresh = ViewBindings.findChildViewById<View>(view, R.id.swipeHistory) as SwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.swipeHistory))
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        val toolbarBinding = ToolbarBinding.bind(toolbarView)
        val txtStatus = ViewBindings.findChildViewById<View>(view, R.id.txtHistoryPlaceholder) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtHistoryPlaceholder))
        val rootView = view as LinearLayout

        this.binding = SwipeRecyclerToolbarTextBinding(rootView, recycler, swipeRefresh, toolbarBinding, txtStatus)
        context.setContentView(rootView)

        // This must run after setContentView, because findViewById searches the content view.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.toolbar), ToolbarInsetsListener(0))
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.recyclerLayout), HistoryInsetsListener(0))

        val extras = context.intent.extras
        val playbackItems = context.historyItems

        // If the extras or the "book-history-list" key are absent, the list stays empty and the
        // placeholder text is shown.
        extras?.let {
            val headerIcon = BundleUtils.getParcelableArrayListCompat(
                it,
                "book-history-list",
                LibrarySection.BookModel::class.java
            )

            headerIcon?.let(playbackItems::addAll)
        }

        // ViewModelProvider scopes each ViewModel to this activity. Observers registered with the
        // activity as owner are removed when it is destroyed.
        val statisticsVm = ViewModelProvider(context, StatisticsViewModelFactory())
            .get(StatisticsViewModel::class.java)

        statisticsVm.loading.observe(context, Observer(HistoryLoadingHandler(context)))
        statisticsVm.readingStatLiveData.observe(context, Observer(HistoryStatisticsHandler(context)))

        this.statisticsVm = statisticsVm

        val historyVm = ViewModelProvider(context, HistoryViewModelFactory())
            .get(HistoryViewModel::class.java)

        historyVm.isLoading.observe(context, Observer(HistoryProgressHandler(context)))
        historyVm.historyItems.observe(context, Observer(HistoryLoadHandler(context)))

        this.historyVm = historyVm

        val rentalVm = ViewModelProvider(context, BookDetailsViewModelFactory())
            .get(BookDetailsViewModel::class.java)

        rentalVm.bookings.observe(context, Observer(HistoryListLoadedHandler(context)))

        this.detailsVm = rentalVm

        val detailVm = ViewModelProvider(context, HomeViewModelFactory(context.application, ""))
            .get(HomeViewModel::class.java)

        detailVm.licenseReturned.observe(context, Observer(HistoryVisibilityHandler(context)))
        detailVm.returnResult.observe(context, Observer(HistoryReturnHandler(context)))

        this.homeVm = detailVm

        val res = context.resources
        // Dark mode always uses colorGrey1. Otherwise the stored pref_color_primary is parsed, and
        // colorPrimary is used when parsing yields null.
        val toolbarColor: Int = when {
            context.isDarkMode() -> ResourcesCompat.getColor(res, R.color.colorGrey1, null)

            else -> {
                val prefs = SessionPrefs.prefs
                val preferredColor = StringUtils.parseColor(SessionPrefs.getString("pref_color_primary"))

                preferredColor ?: ResourcesCompat.getColor(res, R.color.colorPrimary, null)
            }
        }

        this.binding.toolbarBinding.root.setBackgroundColor(toolbarColor)

        val title = this.resources.getString(R.string.BorrowingHistory_Title)
        this.binding.toolbarBinding.title.setText(title)

        val historyAdapter = HistoryAdapter(this.historyItems, this)
        this.historyAdapter = historyAdapter

        val recyclerView = binding.recyclerView
        val layoutManager = LinearLayoutManager(this)

        with(recyclerView) {
            setLayoutManager(layoutManager)
            adapter = context.historyAdapter
        }

        // Visibility is decided once here, from the items received through the intent.
        val isEmpty = playbackItems.isEmpty()

        when {
            isEmpty -> {
                binding.txtStatus.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }

            else -> {
                binding.txtStatus.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
        }

        binding.toolbarBinding.backButton.setOnClickListener(HistoryClickListener(0, context))
        binding.swipeRefresh.setOnRefreshListener(SwipeRefreshHandler(2, context))

        context.onBackPressedDispatcher.addCallback(context, HistoryBackCallback(context))
    }

    /**
     * A null rentalId is ignored. Results arrive through the readingStatLiveData observer
     * registered in onCreate.
     */
    override fun onReadRequested(rentalId: String?) {
        this.statisticsVm.getReadingStat(rentalId ?: return)
    }

    companion object {
        @JvmField
        val clinitMarker = 0

        /**
         * Both helpers read the lateinit binding, so calling them before onCreate has bound the
         * views throws UninitializedPropertyAccessException.
         */
        fun hideRefreshing(activity: HistoryActivity) {
            activity.binding.swipeRefresh.isRefreshing = false
        }

        fun showRefreshing(activity: HistoryActivity) {
            activity.binding.swipeRefresh.isRefreshing = true
        }
    }
}
