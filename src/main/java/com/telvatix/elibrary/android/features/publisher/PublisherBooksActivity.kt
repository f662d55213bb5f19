package com.telvatix.elibrary.android.features.publisher

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.listeners.ThemedActivity
import androidx.core.content.res.ResourcesCompat
import com.telvatix.elibrary.android.R
import app.content.LicenseType
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.binding.PublisherBooksBinding
import app.library.details.ContentDetailsViewModel
import app.library.details.ContentDetailsViewModelFactory
import app.belnotra.openContentDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.content2.ContentModel
import app.session.SessionPrefs
import app.publisher.CoverClickListener
import app.publisher.FreeBooksByCreatorLoader
import app.publisher.listBooksByCreatorId
import app.publisher.listClientBooksByCreatorId
import app.publisher.PublisherBackPressCallback
import app.publisher.PublisherBooksAdapter
import app.publisher.PublisherBooksDataConsumer
import app.publisher.PublisherBooksResultLambda
import app.publisher.PublisherBooksScrollListener
import app.publisher.PublisherBooksStateLambda
import app.publisher.PublisherBooksViewModel
import app.publisher.PublisherProgressLambda
import app.publisher.PublisherSpinnerLambda
import app.catalog.TopInsetsListener as ToolbarInsetsListener
import app.publisher.ViewModelFactory
import api.response.ContentsResponse
import api.response.GetBooksResponse
import app.catalog.PublisherResultListener
import app.session.SessionPrefs as SessionState
import app.media.NetworkUtils
import app.media.getParcelableCompat

/**
 * Displays the books published by a particular creator or allows users to list their private publisher books.
 *
 * It supports different license types (rent, free, private) and implements cover click functionality to open book details.
 *
 * @see ThemedActivity
 * @see PublisherBooksViewModel
 * @see PublisherBooksAdapter
 */
class PublisherBooksActivity : ThemedActivity(), CoverClickListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: PublisherBooksBinding
    lateinit var publisherBooksAdapter: PublisherBooksAdapter

    lateinit var publisherVm: PublisherBooksViewModel

    /** the creator ID for which the books are being listed. */
    private var creatorId = ""

    /** the publisher name shown as the toolbar title. */
    private var publisherName = ""

    /** the type of license for the books. Initialized with [LicenseType.RENT] as default. */
    private var licenseType: LicenseType = LicenseType.RENT

    private lateinit var detailsVm: ContentDetailsViewModel

    /** Intent keys and response for whom books are listed. */
    private var publisherClientBooks: GetBooksResponse.BooksData? = null
    private var publisherBooks: ContentsResponse? = null

    /** List contains the data to be displayed recycler view. */
    private val books = arrayListOf<ContentModel?>()
    val publisherResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PublisherResultListener())

    /**
     * Called when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PublisherBooksBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = findViewById<View>(R.id.toolbar)
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, ToolbarInsetsListener(0))

        // Dark mode always uses the fixed grey. Otherwise a stored primary colour wins, and an
        // empty preference falls back to colorPrimary. A stored string that Color.parseColor
        // cannot read throws here.
        val toolbarBg = if (NetworkUtils.isDarkMode(this)) {
            ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
        } else {
            val stored = SessionPrefs.getPref("pref_color_primary")
            if (stored.isNotEmpty()) Color.parseColor(stored) else ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
        }
        binding.toolbar.root.setBackgroundColor(toolbarBg)

        // Without extras the list stays empty, creatorId stays "" and the toolbar title is never
        // set.
        intent?.extras?.let { bundle ->
            bundle.getParcelableCompat("publisher-client-books", GetBooksResponse.BooksData::class.java)?.let {
                publisherClientBooks = it
            }
            bundle.getParcelableCompat("publisher-books", ContentsResponse::class.java)?.let {
                publisherBooks = it
            }
            publisherName = bundle.getString("publisher-name") ?: ""
            // A missing or unknown license-type keeps the RENT default.
            bundle.getString("license-type")?.let {
                LicenseType.LOOKUP[it]?.let { type -> licenseType = type }
            }

            // Private screens take the client books as they are, dropping nulls; other types map
            // each entry to content info. The creator ID always comes from the first entry, so a
            // null first entry in the private list leaves it "".
            if (licenseType == LicenseType.PRIVATE) {
                publisherClientBooks?.ebooks?.let { entry ->
                    books.addAll(entry.filterNotNull())
                    if (entry.isNotEmpty()) {
                        entry.getOrNull(DEFAULT_INDEX)?.creatorId?.let { creatorId = it }
                    }
                }
            } else {
                publisherBooks?.ebooks?.let { entry ->
                    val mapped = entry.mapNotNull { it?.toContentInfo() }
                    books.addAll(mapped)
                    if (mapped.isNotEmpty()) {
                        (mapped[DEFAULT_INDEX].creatorId ?: mapped[DEFAULT_INDEX].publisherId)?.let { creatorId = it }
                    }
                }
            }

            binding.toolbar.title.text = publisherName
        }

        binding.toolbar.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        onBackPressedDispatcher.addCallback(this, PublisherBackPressCallback(this))

        publisherVm = ViewModelProvider(this, ViewModelFactory()).get(PublisherBooksViewModel::class.java)

        // Seeds the view model's list with the first page so cover clicks can find these books.
        // Nothing is added if that LiveData has no value yet.
        publisherVm.freeBooks.value?.addAll(books.filterNotNull())

        publisherVm.loadingState.observe(this, ObserverCallback(PublisherSpinnerLambda(this) as (Boolean?) -> Unit))
        publisherVm.creatorResult.observe(this, ObserverCallback(PublisherBooksResultLambda(this)))
        publisherVm.appInfo.observe(this, ObserverCallback(PublisherBooksStateLambda(this)))

        // A further page is requested only when the passed response carries a continuation key.
        publisherBooks?.lastEvaluatedKey?.let { last ->
            loadBooks(last)
        }

        detailsVm = ViewModelProvider(this, ContentDetailsViewModelFactory())
            .get(ContentDetailsViewModel::class.java)
        detailsVm.isLoading.observe(this, ObserverCallback(PublisherProgressLambda(this) as (Boolean?) -> Unit))

        val columns = resources.getInteger(R.integer.grid_layout_span)
        // The adapter is built on the same `books` list, so entries appended to it are what the
        // grid shows.
        publisherBooksAdapter = PublisherBooksAdapter(books, this)

        binding.recyclerPublisherBooks.apply {
            adapter = publisherBooksAdapter
            layoutManager = GridLayoutManager(this@PublisherBooksActivity, columns)
            addOnScrollListener(PublisherBooksScrollListener(this, this@PublisherBooksActivity))
        }
    }

    /**
     * Loads the books based on the current license type.
     *
     * The loading runs on the publisher view model's scope; private books are only loaded for a logged-in user.
     *
     * @param lastKey the key from which the next page of books is loaded.
     */
    fun loadBooks(lastKey: String?) {
        // Only the default branch passes lastKey; the FREE and PRIVATE loaders always start
        // without a key.
        when (licenseType) {
            LicenseType.FREE -> {
                publisherVm.viewModelScope.launch(Dispatchers.IO,
                    block = FreeBooksByCreatorLoader(creatorId, publisherVm))
            }

            LicenseType.PRIVATE -> {
                if (SessionState.isLoggedIn()) {
                    // The spinner is raised only for private loads. With no logged-in user nothing
                    // is fetched and no spinner shows.
                    publisherVm.loadingState.value = true
                    publisherVm.viewModelScope.launch(Dispatchers.IO) { listClientBooksByCreatorId(creatorId, publisherVm) }
                }
            }

            else -> {
                publisherVm.viewModelScope.launch(Dispatchers.IO) { listBooksByCreatorId(creatorId, lastKey ?: "", publisherVm) }
            }
        }
    }

    /**
     * Handles click events on book covers.
     *
     * Opens the book details screen directly when the book already carries its license data,
     * otherwise the details are loaded first.
     *
     * @param sharedView the ImageView that was clicked.
     * @param contentId  the unique identifier of the clicked book.
     */
    override fun onCoverClick(sharedView: ImageView, contentId: String?) {
        // contentIds is null, not an empty list, when no cached entry has an ID.
        publisherVm.freeBooks.value?.let { contents ->
            val contentIds = contents.mapNotNull { content ->
                content?.contentId
            }.ifEmpty {
                null
            }
            // A contentId not found among the cached books makes the click do nothing.
            contents.find { it?.contentId == contentId }?.let { bookItem ->
                // Check if we have enough data to populate views directly
                if (bookItem.licenseType != null && bookItem.rentalStatus != null) {
                    this.openContentDetails(bookItem, contentIds, sharedView, publisherResultLauncher)
                } else {
                    // Missing ID or type are sent as empty strings, and a license string not in
                    // LOOKUP falls back to RENT.
                    detailsVm.loadContent(
                        bookItem.contentId ?: "",
                        bookItem.contentType ?: "",
                        LicenseType.LOOKUP[bookItem.licenseType!!] ?: LicenseType.RENT,
                        PublisherBooksDataConsumer(this, contentIds, sharedView)
                    )
                }
            }
        }
    }
}
