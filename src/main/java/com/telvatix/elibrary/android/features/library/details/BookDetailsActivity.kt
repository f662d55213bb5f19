/*
 * Shows one book's details from a ContentModel passed in the launching intent's extras. It can
 * also show a swipeable pager over a preset list of content ids. onCreate reads the extras,
 * connects LiveData from two view models to handler objects through ObserverWrapper, colors the
 * toolbar and fills the static header through bindBookDetails. It then builds the pager, either at
 * once or after the shared-element transition ends. The LibraryActionListener callbacks store ids
 * in fields and start view-model loads, whose results come back through those observers;
 * onRemoveContent swaps the static header for the pager.
 */
package com.telvatix.elibrary.android.features.library.details

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.listeners.ThemedActivity
import app.library.details.ActionClickListener
import app.library.details.BookCreatorBooksLoader
import app.library.details.listBooksByCreatorId
import app.library.details.BookDetailsPlaybackHandler
import app.library.details.BookDetailsPurchaseHandler
import app.library.details.BookDetailsResponseHandler
import app.library.details.BookDetailsResponseHandlerCopy
import app.library.details.BookDetailsResultHandler
import app.library.details.BookDetailsSelectionHandler
import app.library.details.BookDetailsSwitchDelay
import app.library.details.BookDetailsViewModel
import app.library.details.BookDetailsViewModelFactory
import app.library.details.BookPublisherNavigator
import app.library.details.BookPublisherNavigator2
import app.library.details.CarouselPageTransformer
import app.library.details.DetailsPagerAdapter
import app.library.details.InsetPaddingListener
import app.library.details.LibraryActionListener
import app.library.details.listFreeBooksByCreatorId
import app.rental.ui.applyOutlineColor
import app.rental.ui.disableSampleButton
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.databinding.ActivityBookDetailsBinding
import app.contents.ContentListViewModel
import app.contents.ContentListViewModelFactory
import app.belnotra.hideSampleButton
import app.belnotra.openContentDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.content2.ContentModel
import app.session.SessionPrefs
import app.rental.ui.bindQueueState
import app.rental.ui.setTagIcon
import app.files.SessionUtils
import app.content.LicenseType
import app.content.PlaybackState
import app.media.BundleCompat as BundleUtils
import app.media.ImageLoader
import app.media.NetworkUtils
import app.media.StringUtils
import app.media.addSharedElementEndListener
import java.util.ArrayList

class BookDetailsActivity : ThemedActivity(), LibraryActionListener {

    /**
     * Stays null when the extras lack it; bindBookDetails then fills nothing, and setupPager finds
     * no matching page.
     */
    var contentDetails: ContentModel? = null

    lateinit var binding: ActivityBookDetailsBinding

    var lastUrl: String? = null
    /**
     * The non-Free, non-Private branches of onDownloadContent and onShareContent also write this,
     * so it holds the last id of either kind.
     */
    var freeContentId: String = ""
    var freeSecondaryId: String = ""
    lateinit var bookDetailsVm: BookDetailsViewModel
    var privateContentId: String? = null

    var privateSecondaryId: String? = null
    var currentContentId: String? = ""
    var licenseType: LicenseType = LicenseType.RENT

    /**
     * The result callback is empty; the launcher exists so that openContentDetails can start the
     * next details screen with it.
     */
    val detailsResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflated = layoutInflater.inflate(R.layout.activity_book_details, null, false)
        binding = ActivityBookDetailsBinding.bind(inflated)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.dummy), InsetPaddingListener())

        var transitionName: String? = null
        // Without extras every field keeps its default, including the RENT license type.
        intent?.extras?.let {
            contentDetails = BundleUtils.getParcelableCompat(it, "key-content-details", ContentModel::class.java)
            presetContentIds = it.getStringArrayList("key-preset-content-ids")
            transitionName = it.getString("book-transition-name")
            transitionName?.let { name -> binding.dummy.bookCoverImage.transitionName = name }
            // A license-type string that LOOKUP does not recognise leaves licenseType at RENT.
            it.getString("license-type")?.let {
                val type = LicenseType.LOOKUP.find(it)
                if (type != null) licenseType = type
            }
        }

        val viewModelFactory = ContentListViewModelFactory()

        val viewModel = ViewModelProvider(this, viewModelFactory).get(ContentListViewModel::class.java)
        // ObserverWrapper turns each handler, built around this activity, into a LiveData
        // Observer.
        viewModel.isLoading.observe(this, ObserverWrapper(BookDetailsPlaybackHandler(this)))

        viewModel.contentsResult.observe(this, ObserverWrapper(BookDetailsResultHandler(this)))
        bookDetailsVm = ViewModelProvider(this, BookDetailsViewModelFactory()).get(
            BookDetailsViewModel::class.java)
        bookDetailsVm.pendingSettings.observe(this, ObserverWrapper(BookDetailsPurchaseHandler(this)))

        bookDetailsVm.freeSubcategories.observe(this, ObserverWrapper(BookDetailsResponseHandler(this)))
        bookDetailsVm.subcategories.observe(this, ObserverWrapper(BookDetailsResponseHandlerCopy(this)))
        bookDetailsVm.pendingResult.observe(this, ObserverWrapper(BookPublisherNavigator(this)))
        bookDetailsVm.pendingState.observe(this, ObserverWrapper(BookPublisherNavigator2(this)))
        bookDetailsVm.licenses.observe(this, ObserverWrapper(BookDetailsSelectionHandler(this)))


        // Dark mode takes priority over the theme preference, and an empty preference also falls
        // back to colorGrey1. A non-empty value must be a string that Color.parseColor accepts,
        // otherwise the call throws.
        val themePrimary = SessionPrefs.getPref("pref_color_primary")
        val headerBg = when {
            NetworkUtils.isDarkMode(this) ->
                ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
            themePrimary.isNotEmpty() ->
                Color.parseColor(themePrimary)
            else ->
                ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
        }
        binding.toolbar.root.setBackgroundColor(headerBg)
        binding.toolbar.title.text = getString(R.string.Action_Back)

        bindBookDetails()

        binding.dummy.tagImage.visibility = View.INVISIBLE
        // When a transition name was passed, pager setup waits until the shared-element transition
        // has finished on the cover image.
        if (transitionName != null)
            this.addSharedElementEndListener() {
                setupPager()
            }
        else setupPager()

        binding.toolbar.backButton.setOnClickListener(ActionClickListener(0, this))
    }

    fun showProgress() {
        binding.progressLoading.visibility = View.VISIBLE
    }

    /**
     * Set from the extras in onCreate; when it is null or empty, setupPager builds no pager.
     */
    var presetContentIds: ArrayList<String>? = null

    fun setupPager() {
        presetContentIds?.takeIf { it.isNotEmpty() }?.let {
            showProgress()
            // indexOfFirst returns -1 when the current book is not in the list. For example, ids
            // [a, b, c] with current b give page 1, while current x gives -1, which becomes page 0
            // through coerceAtLeast(0) below.
            val currentPage = it.indexOfFirst { id -> id == contentDetails?.contentId }
            // The pager stays invisible, with progress showing, until onRemoveContent makes it
            // visible for the current book.
            binding.pagerBookDetails.visibility = View.INVISIBLE
            binding.pagerBookDetails.setPageTransformer(CarouselPageTransformer(this))
            binding.pagerBookDetails.offscreenPageLimit = 3
            // The adapter receives the cover's transition name, which may be null if none was
            // passed.
            binding.pagerBookDetails.adapter =
                DetailsPagerAdapter(supportFragmentManager, lifecycle, it, licenseType, binding.dummy.bookCoverImage.transitionName)
            // Passing false jumps to the start page without a scroll animation.
            binding.pagerBookDetails.setCurrentItem(currentPage.coerceAtLeast(0), false)
        }
    }

    fun hideProgress() {
        binding.progressLoading.visibility = View.GONE
    }

    override fun onItemClick(
        arrayList: ArrayList<ContentModel?>,
        str: String?,
        imageView: ImageView,
        licenseType: String
    ) {
        // ids becomes null rather than an empty list when no item has a contentId.
        val ids = arrayList.mapNotNull { it?.contentId }.takeIf { it.isNotEmpty() }
        // Matches the clicked item by the str id; with no match nothing opens, but the image's
        // transition name is still cleared below.
        val content = arrayList.firstOrNull { it?.contentId == str }
        content?.let {
            this.openContentDetails(it, ids, imageView, detailsResultLauncher)
        }
        imageView.transitionName = null

    }

    override fun onOpenContent(contentId: String?, title: String?, type: String?) {
        currentContentId = contentId
        showProgress()
        // A null type becomes "-" and takes the default branch. A Private type loads only for a
        // verified user, and the Private and Free branches replace a null title with an empty
        // string.
        val contentType = StringUtils.sanitize(type) ?: "-"
        if (contentType == "Private"){
             if (SessionUtils.isUserVerified()) bookDetailsVm.viewModelScope.launch(Dispatchers.IO,
                block = BookCreatorBooksLoader(bookDetailsVm, title ?: "")
            )
        }else if (contentType == "Free") {
            bookDetailsVm.viewModelScope.launch(Dispatchers.IO) { bookDetailsVm.listFreeBooksByCreatorId(title ?: "") }
        } else {
            // Unlike the other two branches, this one passes title to the loader as is, even when
            // it is null.
            bookDetailsVm.viewModelScope.launch(Dispatchers.IO) { listBooksByCreatorId(bookDetailsVm, title) }
        }
    }

    /**
     * Here title carries the license kind and type is stored in lastUrl, which is the reverse of
     * the parameter roles in onShareContent.
     */
    override fun onDownloadContent(contentId: String?, title: String?, type: String?) {
        lastUrl = type
        if (title == "Private"){
            if (contentId != null){
                BookDetailsViewModel.refreshCategory(bookDetailsVm, contentId)
                privateContentId = contentId
            }

        }else
        if (title == "Free"){
            if (contentId != null){
                bookDetailsVm.listFreeSubcategories(contentId)
                freeContentId = contentId
            }
        }else
        if (contentId != null){
            bookDetailsVm.listSubcategories(contentId)
            freeContentId = contentId
        }
    }

    /**
     * Each branch stores the content id before it checks title. A null title therefore keeps the
     * new id, skips the load and leaves the earlier secondary id in place.
     */
    override fun onShareContent(contentId: String?, title: String?, type: String?) {
        if (type == "Private"){
            if (contentId == null) return
            privateContentId = contentId
            if (title == null) return
            privateSecondaryId = title
            BookDetailsViewModel.refreshCategory(bookDetailsVm, contentId)
        }else
        if (type == "Free"){
            if (contentId == null) return
            freeContentId = contentId
            if (title == null) return
            freeSecondaryId = title
            bookDetailsVm.listFreeSubcategories(contentId)
        }else{
            if (contentId == null) return
            freeContentId = contentId
            if (title == null) return
            freeSecondaryId = title
            bookDetailsVm.listSubcategories(contentId)
        }
    }

    override fun onRemoveContent(contentId: String?) {
        // Reacts only to the book shown in the static header; any other id is ignored.
        if (contentId == contentDetails?.contentId) {
            bookDetailsVm.viewModelScope.launch(Dispatchers.IO) { BookDetailsSwitchDelay(this@BookDetailsActivity).run() }
            // Any Throwable from these view changes is printed and not rethrown.
            try {
                binding.pagerBookDetails.visibility = View.VISIBLE
                binding.dummy.rootView.visibility = View.GONE
                hideProgress()
            }catch (e: Throwable){
                e.printStackTrace()
            }
        }
    }

    /**
     * Fills the static header from contentDetails and does nothing when it is null. Each nullable
     * field that is missing leaves its view as the layout set it.
     */
    fun bindBookDetails() {
        contentDetails?.let {
            it.coverImage?.let { imageUrl ->
                ImageLoader.loadBitmapInto(binding.dummy.bookCoverImage, imageUrl)
            }
            it.resolvedAuthor?.let { binding.dummy.authorText.text = it.trim() }
            it.title?.let { binding.dummy.titleText.text = it.trim() }

            // A missing waitingQueue shows "1", and a rentalStatus that LOOKUP does not recognise
            // falls back to RENT.
            it.rentalStatus?.let {status ->
                val queueText = it.waitingQueue?.toString() ?: "1"
                val state = PlaybackState.LOOKUP.find(status) ?: PlaybackState.RENT
                bindQueueState(binding.dummy.rentButton, state, queueText)
            }
            setTagIcon(binding.dummy.tagImage, it.fileType)

            // Null and negative counts are clamped to 0, here and for the waiting, concurrent and
            // history counts below.
            val remainingCount = maxOf(0, it.remainConcurrent ?: 0)
            val primary = SessionPrefs.getPref("pref_color_on_disable")
            val finalColor = StringUtils.parseColorOrNull(primary) ?: Color.WHITE
            val disabledColor = if (NetworkUtils.isDarkMode(this)) ResourcesCompat.getColor(resources, R.color.colorSecondaryVariants, null) else ResourcesCompat.getColor(resources, R.color.colorOverviewHeader, null)
            // This check and the two that follow use the activity's licenseType from the extras;
            // the sample-button check further down uses the content's own licenseType.
            if (listOf("Free", "Private").contains(licenseType.value)){
                binding.dummy.availableText.text = getString(R.string.Book_Unlimited)
                binding.dummy.availableText.setTextColor(disabledColor)
            }else{
                // The "on disable" preference color marks an exhausted count
                val availableColor = if (remainingCount == 0) finalColor else disabledColor
                binding.dummy.availableText.text = remainingCount.toString()
                binding.dummy.availableText.setTextColor(availableColor)
            }
            val queueCount = maxOf(0, it.waitingAmount ?: 0)
            if (listOf("Free", "Private").contains(licenseType.value))
                binding.dummy.queueColumn.visibility = View.GONE
            else if (queueCount == 0){
                binding.dummy.queueText.text = queueCount.toString()
                binding.dummy.queueColumn.visibility = View.VISIBLE
            }else{
                binding.dummy.queueText.text = queueCount.toString()
                binding.dummy.queueColumn.visibility = View.VISIBLE
            }
            val concurrentCount = maxOf(0, it.concurrent ?: 0)
            if (listOf("Free", "Private").contains(licenseType.value))
                binding.dummy.concurrentColumn.visibility = View.GONE
            else if (concurrentCount == 0){
                binding.dummy.concurrentText.text = concurrentCount.toString()
                binding.dummy.concurrentColumn.visibility = View.VISIBLE
            }else{
                binding.dummy.concurrentText.text = concurrentCount.toString()
                binding.dummy.concurrentColumn.visibility = View.VISIBLE
            }
            it.rentHistory?.let { history ->
                val historyCount = maxOf(0, history.toInt())
                binding.dummy.historyText.text = historyCount.toString()
            }

            // This is null until licenses has emitted a value; the check below then evaluates to
            // false, and the sample button is enabled.
            val remotes = bookDetailsVm.licenses.value?.map { i -> i.contentId }
            if (listOf("Free", "Private").contains(it.licenseType)) {
                this.hideSampleButton()
            } else if (remotes?.contains(it.contentId) == true) {
                try {
                    findViewById<Button>(R.id.btnSample)?.let { notLeased ->
                        notLeased.isEnabled = false
                        notLeased.disableSampleButton()
                    }
                }catch (e: Throwable){
                    e.printStackTrace()
                }
            } else {
                try {
                    findViewById<Button>(R.id.btnSample)?.let { leased ->
                        leased.isEnabled = true
                        leased.applyOutlineColor(ResourcesCompat.getColor(leased.resources, R.color.colorPrimary, null))
                    }
                }catch (e: Throwable){
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
