/*
 * Shows one title's details screen. It reads a content id and license type from the arguments and
 * asks a fragment-scoped BookDetailsViewModel for the details from one of three sources. Each
 * loaded ContentModel is drawn through bindBookDetails, which hands off to small update methods
 * for the counters, tags, contributors, related titles and the cover colours. Contributor taps
 * either open the publisher through the host listener or start an author list load on the
 * activity-scoped ContentListViewModel. The calls must come in lifecycle order: onAttach sets
 * listener, onCreateView creates both bindings, and onViewCreated sets the view models, observers
 * and click listeners that the bind path relies on.
 */
package bookdetails

import app.belnotra.FragmentActions
import contributor.ContributorAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.rental.ui.setTagIcon
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.internal.measurement.j6_2
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.R
import app.contents.ContentListViewModel
import app.contents.ContentListViewModelFactory
import app.contents.ListContentsByWriterCoroutine
import app.contents.ListFreeContentsByWriterCoroutine
import app.contents.PrivateContentsLoader
import contributor.Contributor
import app.ui.binding.BookDetailBinding
import app.ui.binding.BookDetailsPropertiesBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.library.details.incrementViewer
import app.library.details.BookDetailsViewModel
import app.library.details.BookDetailsViewModelFactory
import app.library.details.ContentListAdapter
import app.library.details.RecyclerTouchListener
import app.library.details.PaddingInsetsListener
import app.library.details.TopInsetPaddingListener
import app.listeners.ToggleClickListener as CloseClickListener
import app.listeners.ActionClickListener as RentClickListener
import app.listeners.MultiActionClickListener as SubCategoryClickListener
import app.listeners.ExpandClickListener as ToggleDescriptionClickListener
import app.library.details.ActionClickListener2 as CategoryClickListener
import app.library.details.ConfirmClickListener as SampleClickListener
import app.library.details.LibraryActionListener as BookDetailsListener
import app.library.details.BookDetailsRefresher as OnBookDetailsLoaded
import app.library.details.DetailsUpdateCallback as OnClientBookDetailsLoaded
import app.library.details.BookDetailsBinder as OnFreeBookDetailsLoaded
import app.library.details.RentStatusHandler as OnLicenseChanged
import app.library.details.BookBookedHandler as OnBookingStatusChanged
import app.library.details.BookDetailsCancelHandler as OnCancelBookingResult
import app.library.details.ContentSampleHandler as OnLicensesChanged
import app.books.viewmodel.BottomInsetListener
import app.content2.ContentModel
import palette.CoverPaletteListener
import app.session.SessionPrefs
import app.rental.ui.bindQueueState
import app.rental.ui.applyOutlineColor
import app.content.ContributorRole
import app.content.LicenseType
import app.content.PlaybackState
import app.media.ImageLoader
import app.media.StringUtils
import app.media.isEllipsized
import java.util.Locale
import kotlin.jvm.internal.FunctionAdapter

/**
 * ContributorAdapter gets this fragment as its click listener in setupContributors, so taps on
 * contributor rows arrive at onItemClick.
 */
class BookDetailsFragment : Fragment(), ContributorAdapter.OnContributorClickListener {
    /**
     * The last content that was bound. onItemClick reads its license, writer and publisher fields
     * and returns at once while it is null.
     */
    @JvmField var bookDetails: ContentModel? = null
    var contentId: String? = null
    /**
     * Starts as RENT and is replaced in onCreate only when the license-type argument matches a
     * LicenseType. Its ordinal picks the details loader in onViewCreated, and it is passed to the
     * related-titles adapter.
     */
    @JvmField var licenseType = LicenseType.RENT
    @JvmField var queueNumber = 0
    @JvmField var waitingQueue = 0
    @JvmField var subtitle: String? = null
    /**
     * Comes from the activity's ViewModelStore, so it is a different object from bookDetailsVm
     * even though both have the same class. bindBookDetails reads its licenses to set up the
     * sample button.
     */
    lateinit var sharedBookDetailsVm: BookDetailsViewModel
    /**
     * Comes from the activity's store. Its isLoading flag stops onItemClick from starting a second
     * author load while one is still running.
     */
    lateinit var contentListVm: ContentListViewModel
    lateinit var bookDetailsVm: BookDetailsViewModel
    /**
     * Only updateRentButton assigns this. Reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rentalState: PlaybackState
    /**
     * This is the host context, checked and stored in onAttach.
     */
    lateinit var listener: BookDetailsListener
    /**
     * Set in onCreateView. Every update method dereferences it with !!, so they may only run while
     * the view exists.
     */
    @JvmField var binding: BookDetailBinding? = null
    /**
     * Inflated against binding's propertyFrame, and holds the file size, file type and page count
     * fields.
     */
    var partBinding: BookDetailsPropertiesBinding? = null

    companion object {
        const val DEFAULT_VALUE: Int = 0
        const val DEFAULT_CODE: Int = 0
        const val FLAG_PADDING: Int = 0

        @JvmStatic
        fun bindBookDetails(fragment: BookDetailsFragment, content: ContentModel?) {
            if (content != null) {
                fragment.bookDetails = content
                fragment.queueNumber = content.waitingQueue ?: 0
                fragment.waitingQueue = content.waitingQueue ?: 0
                val title = content.title
                if (title != null) {
                    fragment.binding!!.titleText.text = title.trim()
                }
                val authorName = content.resolvedAuthor
                if (authorName != null) {
                    fragment.binding!!.authorText.text = authorName.trim()
                }
                val description = content.description
                if (description != null) {
                    fragment.binding!!.descriptionText.text = StringUtils.fromHtml(description)
                }
                val rentalStatus = content.rentalStatus
                if (rentalStatus != null) {
                    // Here the queue count falls back to 1. A null waitingQueue therefore shows
                    // "1" on the rent button, while updateDownloadCount shows 0 for the same
                    // value.
                    fragment.updateRentButton(rentalStatus, (content.waitingQueue ?: 1).toString())
                }
                val coverImage = content.coverImage
                if (coverImage != null) {
                    ImageLoader.loadImage(fragment.binding!!.bookCoverImage, coverImage)
                }
                // For Free and Private licenses the counters below hide their columns or show the
                // Unlimited string. Otherwise they clamp negative numbers to zero.
                fragment.updateAvailability(content.remainConcurrent, content.licenseType)
                fragment.updateDownloadCount(content.waitingQueue, content.licenseType)
                fragment.updateReadCount(content.concurrent, content.licenseType)
                fragment.updateRatingCount(content.rentHistory)
                fragment.updateCategory(content.categoryName)
                val subCategoryName = content.subcategoryName
                val categoryName = content.categoryName
                // A missing category becomes "-", so the subcategory tag is then shown unless the
                // subcategory is itself "-".
                fragment.updateWriter(subCategoryName, categoryName ?: "-")
                fragment.setupRelatedBooks(content.contentId, content.relatedContents)
                fragment.loadCover(content)
                val fileSize = content.fileSize
                if (fileSize != null) {
                    val size = fileSize.toDouble()
                    fragment.partBinding!!.txtBookFileSize.text = j6_2.p(size)
                }
                val fileType = content.fileType
                if (fileType != null) {
                    // Locale.US keeps the result the same on every device locale, e.g. "epub"
                    // always becomes "EPUB", even under a Turkish locale where "i" would uppercase
                    // to a dotted capital.
                    fragment.partBinding!!.txtBookFileType.text = fileType.uppercase(Locale.US)
                }
                val pageCount = content.pageCount
                if (pageCount != null) {
                    val pages = pageCount.toInt()
                    fragment.partBinding!!.txtBookPageCount.text = pages.toString().trim()
                }
                content.publisherName?.trim()
                setTagIcon(fragment.binding!!.tagImage, content.fileType)
                val contentId = content.contentId
                if (contentId != null) {
                    fragment.listener.onRemoveContent(contentId)
                }
            }
            // This also runs for a null content, and setupContributors then does nothing.
            fragment.setupContributors(content)
            // This is null while the shared licenses LiveData holds no value. Otherwise it is the
            // list of content ids taken from those licenses.
            val licenses = fragment.sharedBookDetailsVm.licenses.value?.map { it.contentId }
            FragmentActions.updateSampleButton(fragment, content, licenses)
            if (v4_2.g(fragment)) {
                fragment.binding!!.categoryText.setTextColor(Color.parseColor("#d6d6d6"))
                fragment.binding!!.categoryText.setBackgroundResource(R.drawable.bg_book_category_tag_night)
                fragment.binding!!.subCategoryText.setTextColor(Color.parseColor("#d6d6d6"))
                fragment.binding!!.subCategoryText.setBackgroundResource(R.drawable.bg_book_category_tag_night)
            }
            val binding = fragment.binding!!
            val descriptionText = binding.descriptionText
            val overMaxLines = descriptionText.maxLines > 3
            // The toggle is only needed when the description does not fit
            binding.toggleDescriptionButton.visibility =
                if (descriptionText.isEllipsized() or overMaxLines) View.VISIBLE else View.GONE
        }
    }

    /**
     * License strings are matched exactly and case-sensitively. Example: concurrent -2 or null
     * shows "0" and 5 shows "5". Free and Private hide the whole column.
     */
    fun updateReadCount(concurrent: Int?, licenseType: String?) {
        if (listOf("Free", "Private").contains(licenseType)) {
            binding!!.concurrentColumn.visibility = View.GONE
        } else {
            val count = Math.max(0, concurrent ?: 0)
            binding!!.concurrentText.text = count.toString().trim()
            binding!!.concurrentColumn.visibility = View.VISIBLE
        }
    }

    /**
     * Example: a Rent title with remainConcurrent 0 or null shows "0" in the disabled colour, and
     * with 2 it shows "2" in the enabled colour. Free and Private titles show the Unlimited string
     * in the enabled colour whatever the count.
     */
    fun updateAvailability(remainConcurrent: Int?, licenseType: String?) {
        val remain = Math.max(0, remainConcurrent ?: 0)
        // A missing or unparseable colour pref gives -1, which as an ARGB int is opaque white
        // (0xFFFFFFFF).
        val disabledColor = StringUtils.parseColorOrNull(SessionPrefs.getPref("pref_color_on_disable")) ?: -1
        val enabledColor = if (v4_2.g(this)) {
            ContextCompat.getColor(requireContext(), R.color.colorSecondaryVariants)
        } else {
            ContextCompat.getColor(requireContext(), R.color.colorOverviewHeader)
        }
        if (listOf("Free", "Private").contains(licenseType)) {
            binding!!.availableText.text = getString(R.string.Book_Unlimited)
            binding!!.availableText.setTextColor(enabledColor)
        } else {
            val color = if (remain != 0) enabledColor else disabledColor
            binding!!.availableText.text = remain.toString().trim()
            binding!!.availableText.setTextColor(color)
        }
    }

    /**
     * A null count leaves the previous text in place. Zero or a negative number shows "0".
     */
    fun updateRatingCount(count: Int?) {
        if (count != null) {
            val value = if (count <= 0) 0 else count
            binding!!.historyText.text = value.toString().trim()
        }
    }

    /**
     * Follows the same rules as updateReadCount, applied to the queue column and its text.
     */
    fun updateDownloadCount(waitingQueue: Int?, licenseType: String?) {
        if (listOf("Free", "Private").contains(licenseType)) {
            binding!!.queueColumn.visibility = View.GONE
        } else {
            val count = Math.max(0, waitingQueue ?: 0)
            binding!!.queueText.text = count.toString().trim()
            binding!!.queueColumn.visibility = View.VISIBLE
        }
    }

    /**
     * This only ever makes the tag visible. A null name leaves its text and visibility as the
     * layout or an earlier bind set them.
     */
    fun updateCategory(categoryName: String?) {
        if (categoryName != null) {
            binding!!.categoryText.text = categoryName.trim()
            binding!!.categoryText.visibility = View.VISIBLE
        }
    }

    /**
     * Example: subcategory "Poetry" under "Fiction" is shown. "Fiction" under "Fiction", or a null
     * subcategory, leaves the tag unchanged.
     */
    fun updateWriter(subCategoryName: String?, categoryName: String) {
        if (subCategoryName != null && subCategoryName != categoryName) {
            binding!!.subCategoryText.text = subCategoryName.trim()
            binding!!.subCategoryText.visibility = View.VISIBLE
        }
    }

    /**
     * An unknown status string falls back to PlaybackState.RENT before the rent button is drawn
     * for it. The sample button outline is set to colorPrimary on every call.
     */
    fun updateRentButton(status: String, queueCount: String) {
        val state = PlaybackState.LOOKUP.find(status)
        rentalState = state ?: PlaybackState.RENT
        val binding = binding!!
        bindQueueState(binding.rentButton, rentalState, queueCount)
        val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        binding.sampleButton.applyOutlineColor(colorPrimary)
    }

    /**
     * Builds an author row and a publisher row, then one row per content pool. Missing names and
     * ids become empty strings, so the two fixed rows are always present. Example: two pools give
     * four rows. onItemClick routes taps by contributor.subtitle being "author" or "publisher". A
     * new adapter and layout manager replace the old ones on each call.
     */
    fun setupContributors(content: ContentModel?) {
        if (content != null) {
            val contributors = ArrayList<Contributor>()
            val authorLabel = FragmentActions.getLicenseLabel(this, ContributorRole.AUTHOR)
            val writerId = content.resolvedWriterId ?: ""
            val authorName = content.resolvedAuthor ?: ""
            contributors.add(Contributor(authorName, writerId, true, true, authorLabel, "author"))
            val publisherLabel = FragmentActions.getLicenseLabel(this, ContributorRole.PUBLISHER)
            val publisherId = content.publisherId ?: ""
            val publisherName = content.publisherName ?: ""
            contributors.add(Contributor(publisherName, publisherId, true, false, publisherLabel, "publisher"))
            content.concurrentInPool?.forEachIndexed { index, pool ->
                val poolLabel = FragmentActions.getLicenseLabel(this, ContributorRole.CONTENT_POOL)
                val poolName = pool.displayName ?: "ssss"
                // Only the first pool entry shows its label
                contributors.add(Contributor(poolName, null, false, index == 0, poolLabel, "contentPool"))
            }
            val recycler = binding!!.contributorsRecycler
            recycler.adapter = ContributorAdapter(contributors, this)
            recycler.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Drops null entries and the title itself. Example: [A, null, B] with contentId A leaves [B],
     * so the label and the horizontal list appear. [A] alone or a null list hides the label.
     */
    fun setupRelatedBooks(contentId: String?, list: List<ContentModel?>?) {
        if (list != null) {
            val related = list.filterNotNull().filter { it.contentId != contentId }
            if (related.isEmpty()) {
                binding!!.relatedLabelText.visibility = View.GONE
            } else {
                binding!!.relatedLabelText.visibility = View.VISIBLE
                val manager = LinearLayoutManager(requireContext())
                manager.orientation = LinearLayoutManager.HORIZONTAL
                binding!!.relatedBooksRecycler.layoutManager = manager
                binding!!.relatedBooksRecycler.adapter = ContentListAdapter(licenseType, ArrayList<ContentModel?>(related), listener)
                binding!!.relatedBooksRecycler.addOnItemTouchListener(RecyclerTouchListener(this))
            }
        } else {
            binding!!.relatedLabelText.visibility = View.GONE
        }
    }

    /**
     * Glide loads the cover as a Bitmap tied to this fragment's lifecycle. Only when a bitmap
     * arrives is it handed to Palette, whose generate call works in the background and reports to
     * CoverPaletteListener. onLoadCleared is empty because the bitmap is not held by any view
     * here.
     */
    fun loadCover(content: ContentModel?) {
        val coverImage = content?.coverImage
        Glide.with(this).asBitmap().load(coverImage).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                Palette.Builder(resource).generate(CoverPaletteListener(this@BookDetailsFragment))
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Fails fast when the host does not implement the listener interface, so the lateinit listener
     * is set once attach returns normally.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is BookDetailsListener) {
            throw RuntimeException("$context must implement BookDetailsListener")
        }
        listener = context
    }

    /**
     * Reads the fragment arguments. A missing or unrecognised license-type string keeps the RENT
     * default, and a missing details-content-id leaves contentId null, which skips loading in
     * onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            val transition = arguments.getString("book-transition", "")!!
            if (transition.contains("-")) {
                transition.substring(0, transition.indexOf('-'))
            }
            contentId = arguments.getString("details-content-id")
            val license = arguments.getString("license-type")
            if (license != null) {
                val type = LicenseType.LOOKUP.find(license)
                if (type != null) {
                    licenseType = type
                }
            }
            arguments.getInt("book-details-position", 0)
        }
    }

    /**
     * Inflates with attachToRoot false so the fragment manager adds the root itself. partBinding
     * must be created here, because bindBookDetails writes the file properties through it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BookDetailBinding.bind(inflater.inflate(R.layout.fragment_book_details, container, false))
        partBinding = BookDetailsPropertiesBinding.inflate(inflater, binding!!.propertyFrame)
        return binding!!.root
    }

    /**
     * Returns without action for newspapers and magazines, or when bookDetails is null. For
     * Private titles the writer id stays empty because that branch loads by writer name. For other
     * titles any missing license, writer or publisher field ends the click early.
     */
    override fun onItemClick(contributor: Contributor) {
        if (bookDetails?.contentType == "newspaper" || bookDetails?.contentType == "magazine") {
            return
        }
        var license = bookDetails?.licenseType ?: "PRIVATE"
        val writerName: String
        val writerId: String
        val publisherName: String
        val publisherId: String
        if (bookDetails?.licenseType == "Private") {
            writerName = bookDetails?.writerName?.toString() ?: return
            publisherId = bookDetails?.publisherId ?: return
            publisherName = bookDetails?.publisherName ?: return
            writerId = ""
        } else {
            license = bookDetails?.licenseType ?: return
            writerName = bookDetails?.writerName?.toString() ?: return
            writerId = bookDetails?.resolvedWriterId ?: return
            publisherName = bookDetails?.publisherName ?: return
            publisherId = bookDetails?.publisherId ?: return
        }
        val role = contributor.subtitle
        if (role == "publisher") {
            // A publisher tap opens that publisher's list through the host, passing the title's
            // license string.
            listener.onOpenContent(publisherName, publisherId, license)
        } else if (role == "author") {
            // Loads the author's other contents unless a load is already running
            if (license == "Private") {
                // A null isLoading counts as not loading. Each author load runs on Dispatchers.IO
                // inside the view model's scope, so it outlives this fragment's view.
                if (contentListVm.isLoading.value != true) {
                    contentListVm.viewModelScope.launch(
                        Dispatchers.IO,
                        block = { PrivateContentsLoader(writerName, null, contentListVm).load() }
                    )
                }
            } else if (license == "Free") {
                if (contentListVm.isLoading.value != true) {
                    contentListVm.viewModelScope.launch(
                        Dispatchers.IO,
                        block = { ListFreeContentsByWriterCoroutine(writerId, null, contentListVm)() }
                    )
                }
            } else if (license == "Rent") {
                if (contentListVm.isLoading.value != true) {
                    contentListVm.viewModelScope.launch(
                        Dispatchers.IO,
                        block = { ListContentsByWriterCoroutine(writerId, null, contentListVm, writerName)() }
                    )
                }
            }
        }
    }

    /**
     * The steps run in this order: inset listeners, view models and observers, the first details
     * request and view count, the shared view model, then click listeners. The observers use
     * viewLifecycleOwner, so they stop with the view rather than with the fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById<View>(R.id.constraintCoverPart), TopInsetPaddingListener())
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById<View>(R.id.recyclerContributors), PaddingInsetsListener(0))
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById<View>(R.id.recyclerRelatedBook), BottomInsetListener())
        // Taken from the activity's store, so this view model outlives this fragment and is shared
        // with anything else that asks that store for it.
        contentListVm = ViewModelProvider(requireActivity(), ContentListViewModelFactory()).get(ContentListViewModel::class.java)
        val viewModel = ViewModelProvider(this, BookDetailsViewModelFactory()).get(BookDetailsViewModel::class.java)
        viewModel.bookDetails.observe(viewLifecycleOwner, ObserverWrapper(OnBookDetailsLoaded(this)))
        viewModel.clientBookDetails.observe(viewLifecycleOwner, ObserverWrapper(OnClientBookDetailsLoaded(this)))
        viewModel.freeBookDetails.observe(viewLifecycleOwner, ObserverWrapper(OnFreeBookDetailsLoaded(this)))
        viewModel.license.observe(viewLifecycleOwner, ObserverWrapper(OnLicenseChanged(this)))
        viewModel.bookingStatus.observe(viewLifecycleOwner, ObserverWrapper(OnBookingStatusChanged(this)))
        viewModel.cancelBookingResult.observe(viewLifecycleOwner, ObserverWrapper(OnCancelBookingResult(this)))
        val licensesObserver = ObserverWrapper(OnLicensesChanged(this))
        viewModel.licenses.observe(viewLifecycleOwner, licensesObserver)
        bookDetailsVm = viewModel
        val contentId = contentId
        if (contentId != null) {
            // The details source depends on the license type's position in the enum
            when (licenseType.ordinal) {
                1 -> bookDetailsVm.getFreeBookDetails(contentId)
                3 -> bookDetailsVm.getClientBookDetails(contentId)
                else -> bookDetailsVm.getBookDetails(contentId)
            }
            // Opening a title's details counts one view.
            bookDetailsVm.viewModelScope.launch(Dispatchers.IO) { incrementViewer(contentId) }
        }
        // This is assigned after the observers are registered. That order works because LiveData
        // delivers only to observers whose lifecycle is at least started, so bindBookDetails
        // cannot run before this line.
        sharedBookDetailsVm = ViewModelProvider(requireActivity(), BookDetailsViewModelFactory()).get(BookDetailsViewModel::class.java)
        binding!!.categoryText.setOnClickListener(CategoryClickListener(0, this))
        binding!!.subCategoryText.setOnClickListener(SubCategoryClickListener(1, this))
        binding!!.sampleButton.setOnClickListener(SampleClickListener(0, this))
        binding!!.rentButton.setOnClickListener(RentClickListener(1, this))
        binding!!.closeButton.setOnClickListener(CloseClickListener(1, this))
        binding!!.toggleDescriptionButton.setOnClickListener(ToggleDescriptionClickListener(1, this))
    }

    /**
     * Adapts a Kotlin function to LiveData's Observer. Equality and hash code follow the wrapped
     * function, so two wrappers around the same function compare equal.
     */
    class ObserverWrapper<T>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun getFunctionDelegate(): Function1<T, Unit> {
            return function
        }

        override fun onChanged(value: T) {
            function(value)
        }

        /**
         * Any Observer that is also a FunctionAdapter counts as equal when its delegate is the
         * same function, whatever its class.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                function == other.getFunctionDelegate()
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
