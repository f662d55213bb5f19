/*
 * Shows a grid of books passed in by the caller and loads further results through
 * AllBooksViewModel. onCreate reads the intent extras: a preloaded first page, the license type, a
 * client prefix and a preview flag. It then fills the local items list and the view model's books,
 * registers the observers, and finally attaches the adapter and scroll listener. fetchBooks
 * chooses which loader runs from the license type and from whether a session key exists outside
 * preview mode. A cover click opens book details only when there is a session and preview is off.
 */
package com.telvatix.elibrary.android.features.books

import app.belnotra.openBookDetails
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvatix.elibrary.android.R
import app.content.LicenseType
import androidx.core.content.res.ResourcesCompat
import app.files.SessionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.ThemedActivity
import app.media.getParcelableCompat
import app.media.isDarkMode
import app.content2.ContentModel
import app.publisher.CoverClickListener
import app.publisher.PublisherBooksAdapter
import api.response.ContentsResponse
import app.session.SessionPrefs
import app.ui.binding.ListContainerBinding
import app.ui.binding.ToolbarBinding
import app.books.viewmodel.AllBooksBackCallback
import app.books.viewmodel.AllBooksErrorObserver
import app.books.viewmodel.AllBooksLoadingObserver
import app.books.viewmodel.AllBooksResultObserver
import app.books.viewmodel.AllBooksScrollListener
import app.books.viewmodel.AllBooksViewModel
import app.books.viewmodel.AllBooksViewModelFactory
import app.books.viewmodel.BottomInsetListener
import app.books.viewmodel.FreeBooksLoader
import app.books.viewmodel.ListBooksCoroutine
import app.books.viewmodel.PublicBooksLoader
import app.books.viewmodel.PublicFreeBooksLoader
import app.books.viewmodel.TopInsetListener

class AllBooksActivity : ThemedActivity(), CoverClickListener {

    /**
     * Built by hand in onCreate from views that were looked up individually, not through an
     * inflate call.
     */
    lateinit var binding: ListContainerBinding
    lateinit var allBooksAdapter: PublisherBooksAdapter
    /**
     * Assigned only at the end of the view model setup in onCreate. fetchBooks reads it, so it
     * must not run before that point.
     */
    lateinit var allBooksVm: AllBooksViewModel

    /**
     * First page of results from the intent. Its lastEvaluatedKey seeds the view model.
     */
    private var contentsResponse: ContentsResponse? = null
    private var clientPrefix: String? = null
    /**
     * When true, fetchBooks always uses the public loaders and cover clicks are ignored.
     */
    private var keyPreview: Boolean = false

    /**
     * The adapter holds this exact list. Entries can be null because a null ebook maps to null.
     */
    private val items = ArrayList<ContentModel?>()
    /**
     * Stays RENT when the extra is missing or names an unknown type.
     */
    private var licenseType: LicenseType = LicenseType.RENT
    private val freePageTitle by lazy { resources.getString(R.string.Library_FreePageBtn) }
    private val allEbookTitle by lazy { resources.getString(R.string.ContentType_AllEbook) }

    companion object {

        // Loads books for the activity's license type; the client prefix is used
        // when there is no session or in preview mode.
        fun fetchBooks(activity: AllBooksActivity, keyword: String?) {
            // FREE loads free books; every other license type loads the regular list.
            when (activity.licenseType) {
                // FREE books come from the free loaders. Every other type falls through to the
                // regular list.
                LicenseType.FREE -> {
                    // A non-empty session key outside preview mode selects the signed-in loader.
                    // Otherwise the public loader runs with the client prefix.
                    if (SessionUtils.getSessionKey().isNotEmpty() && !activity.keyPreview) {
                        with(activity.allBooksVm) {
                            // Returning here leaves fetchBooks entirely, so a call made while a
                            // load is in progress is dropped, not queued.
                            if (isLoading.value == true) return
                            // viewModelScope runs on the main dispatcher by default, unlike the
                            // public branch, which moves to IO.
                            viewModelScope.launch { FreeBooksLoader(keyword, this@with).load() }
                        }
                    } else {
                        with(activity.allBooksVm) {
                            // The prefix is read on the calling thread before the IO coroutine
                            // starts.
                            val clientPrefix = activity.clientPrefix
                            if (isLoading.value == true) return
                            viewModelScope.launch(Dispatchers.IO) {
                                // A null prefix or keyword is passed as an empty string.
                                PublicFreeBooksLoader(clientPrefix.orEmpty(), keyword.orEmpty(), this@with).load()
                            }
                        }
                    }
                }

                else -> {
                    if (SessionUtils.getSessionKey().isNotEmpty() && !activity.keyPreview) {
                        with(activity.allBooksVm) {
                            if (isLoading.value == true) return
                            // ListBooksCoroutine is passed as the coroutine block itself, so it
                            // runs as the launched body with the view model's scope as receiver.
                            viewModelScope.launch(block = ListBooksCoroutine(keyword, this@with))
                        }
                    } else {
                        with(activity.allBooksVm) {
                            val clientPrefix = activity.clientPrefix
                            if (isLoading.value == true) return
                            viewModelScope.launch(Dispatchers.IO) {
                                PublicBooksLoader(clientPrefix.orEmpty(), keyword.orEmpty(), this@with).load()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each required child is looked up by id, so a missing view fails at once with an
        // exception that names the resource.
        val view = layoutInflater.inflate(R.layout.activity_all_books, null, false)
        val progressLoading = ViewBindings.findChildViewById<View>(view, R.id.progressLoading) as ProgressBar?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.progressLoading)))
        val recyclerAllBooks = ViewBindings.findChildViewById<View>(view, R.id.recyclerAllBooks) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.recyclerAllBooks)))
        val recyclerLayout = ViewBindings.findChildViewById<View>(view, R.id.recyclerLayout) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.recyclerLayout)))
        val toolbarView: View = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.toolbar)))
        val toolbarBinding = ToolbarBinding.bind(toolbarView)
        // The root is cast to FrameLayout, so the layout's root must be one.
        binding = ListContainerBinding(view as FrameLayout, recyclerLayout, progressLoading, recyclerAllBooks, toolbarBinding)
        setContentView(view)

        // Window insets for the toolbar and the list container
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.toolbar), TopInsetListener())
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.recyclerLayout), BottomInsetListener())

        intent?.also { intent ->
            items.apply {
                intent.extras?.also { bundle ->
                    bundle.getParcelableCompat("all-books", ContentsResponse::class.java)?.also {
                        contentsResponse = it
                    }

                    // LOOKUP.find returning null keeps the RENT default.
                    bundle.getString("license-type")?.also {
                        LicenseType.LOOKUP.find(it)?.also { type ->
                            licenseType = type
                        }
                    }

                    clientPrefix = bundle.getString("client-prefix")
                    // Defaults to false when the extra is absent.
                    keyPreview = bundle.getBoolean("key-preview")

                    // Items are replaced only when the response has an ebooks list. A null ebook
                    // stays a null entry.
                    contentsResponse?.ebooks?.also { ebooks ->
                        clear()
                        addAll(ebooks.map {
                            it?.toContentInfo()
                        })
                    }
                }
            }
        }

        // Dark mode always uses the fixed grey. Light mode uses the stored primary color, or the
        // colorPrimary resource when that preference is empty.
        val toolbarColor = if (this.isDarkMode()) {
            ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
        } else {
            val colorPrimary = SessionPrefs.getPref("pref_color_primary")
            if (colorPrimary.isNotEmpty()) Color.parseColor(colorPrimary) else ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
        }
        toolbarBinding.root.apply {
            setBackgroundColor(toolbarColor)
        }

        // The FREE type gets the free-page title. Every other type gets the all-ebooks title.
        licenseType.apply {
            when (this) {
                LicenseType.FREE -> toolbarBinding.title.setText(freePageTitle)
                else -> toolbarBinding.title.setText(allEbookTitle)
            }
        }

        toolbarBinding.backButton.setOnClickListener {
            // The toolbar button creates its own callback instance and runs the same back handling
            // as the system back gesture.
            AllBooksBackCallback(this@AllBooksActivity).handleOnBackPressed()
        }
        onBackPressedDispatcher.addCallback(this, AllBooksBackCallback(this))

        // 1. Initialize the viewModel
        val viewModel = ViewModelProvider(this, AllBooksViewModelFactory()).get(AllBooksViewModel::class.java)

        // 2. Observe data
        with(viewModel) {

            // Each observer receives the activity and is wrapped in LambdaObserver, which gives
            // observers function-based equality.
            isLoading.observe(
                this@AllBooksActivity,
                LambdaObserver(AllBooksLoadingObserver(this@AllBooksActivity))
            )

            firstPageResponse.observe(
                this@AllBooksActivity,
                LambdaObserver(AllBooksResultObserver(this@AllBooksActivity))
            )

            booksResponse.observe(this@AllBooksActivity, LambdaObserver(AllBooksErrorObserver(this@AllBooksActivity)))

            // books gets a new list filled from items, so it is a separate list from the one the
            // adapter holds.
            books.value = ArrayList()
            books.value?.addAll(items)
            contentsResponse?.also {
                // When the first page carries a continuation key, it is stored in errorMessage.
                it.lastEvaluatedKey?.also { key ->
                    errorMessage.value = key
                }
            }
        }
        allBooksVm = viewModel

        // 3. Prepare the adapter
        allBooksAdapter = PublisherBooksAdapter(items, this@AllBooksActivity)
        // The column count comes from an integer resource, so it can differ between
        // configurations.
        val spanCount = resources.getInteger(R.integer.grid_layout_span)
        binding.recycler.apply {
            adapter = this@AllBooksActivity.allBooksAdapter
            layoutManager = GridLayoutManager(this@AllBooksActivity, spanCount)
            // The scroll listener gets both the RecyclerView and the activity.
            addOnScrollListener(AllBooksScrollListener(this, this@AllBooksActivity))
        }
    }

    override fun onCoverClick(sharedView: ImageView, contentId: String?) {
        if (keyPreview) return
        if (SessionUtils.getSessionKey().isNotEmpty()) {
            // Ids of every non-null book in the current list, in order, passed along with the
            // tapped book.
            val contentIds = allBooksVm.books.value?.mapNotNull {
                it?.contentId
            }

            // Nothing happens when no book has the tapped id.
            allBooksVm.books.value?.find {
                it?.contentId == contentId
            }?.also { contentInfo ->
                // Start the book details activity.
                this.openBookDetails(contentInfo, contentIds, animView = sharedView, licenseType = licenseType)
            }
        }
    }
}
