/*
 * Shows the library overview list and turns taps on its items into navigation, rental dialogs or
 * detail loads. onAttach requires the host context to implement BannerClickHandler. onViewCreated
 * then gets activity-scoped view models, observes their LiveData against the view lifecycle, and
 * sets up OverviewAdapter and pull-to-refresh. Several item callbacks find the tapped id in the
 * current value of libraryVm.categoryListEvents, by section type or category id, and return
 * silently when any step of that lookup is null. The binding only exists between onCreateView and
 * onDestroyView.
 */
package app.overview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.response.ListClientOverviewsResponse
import app.belnotra.FragmentActions.openBook
import app.belnotra.openCategory
import app.belnotra.openClientSubcategory
import app.belnotra.openPodcastDetails
import app.belnotra.openPodcastList
import app.belnotra.openPodcastSubcategory
import app.belnotra.openVideoDetails
import app.belnotra.openVideoList
import app.belnotra.openVideoSubcategory
import app.belnotra.DialogUtils.showAddContentDialog
import app.banner2.BannerViewModel
import app.banner2.BannerViewModelFactory
import app.catalog.InsetsModeListener
import app.overview.SwipeRefreshCallback
import app.content.LicenseType
import app.content.MediaType
import app.content.PlaybackState
import app.content2.ContentModel
import app.files.SessionUtils
import app.host.HostActivity
import app.library.ClearHomeContentsTask
import app.library.LibraryViewModel
import app.library.ListNorroVanCoroutine
import app.library.LibraryViewModelFactory
import app.library.details.BookDetailsViewModel
import app.library.details.BookDetailsViewModelFactory
import app.library.details.ContentDetailsViewModel
import app.library.details.ContentDetailsViewModelFactory
import app.library.model.LibrarySection
import app.listeners.showTwoButtonDialog
import app.main.MainViewModel
import app.main.MainViewModelFactory
import launch.DetailsResultHandler as ActivityResultDefaultContract
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.overview.HomeContentsActivity
import home.ui.ActionCallback
import home.ui.OverviewListUpdateHandler
import home.ui.OpenNorroVanHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.binding.OverviewBinding
import java.util.Locale

/**
 * The framework recreates fragments through the empty constructor, so input comes only through
 * arguments, read in onViewCreated under the key home-content-data.
 */
class OverviewFragment() : Fragment(), OverviewCallbacks {

    /**
     * Used by loadCoverImage, loadThumbnail and loadAvatar to fetch details before opening an
     * item, with a callback object that receives the sibling ids.
     */
    lateinit var contentDetailsVm: ContentDetailsViewModel

    /**
     * Taken from the activity's ViewModelProvider, so it is shared with the host activity and
     * outlives this fragment's view. onResume and the click handlers assume onViewCreated has
     * already set it.
     */
    lateinit var libraryVm: LibraryViewModel

    /**
     * onStart asks it for details of selectedEbookId. Its clientBookDetails result is observed in
     * onViewCreated.
     */
    lateinit var bannerVm: BannerViewModel

    lateinit var userVm: MainViewModel

    /**
     * Created in onViewCreated. onResume reads itemCount, which works because onViewCreated always
     * runs before the first onResume.
     */
    lateinit var overviewAdapter: OverviewAdapter

    /**
     * Set to the content id just before booking() is called for a waiting-list item. As a public
     * field, it is reachable by the observers that are built with this fragment.
     */
    @JvmField
    var pendingRentId: String? = null

    /**
     * Set just before cancelBooking(), so it names the item whose cancellation result arrives
     * next.
     */
    @JvmField
    var selectedBookId: String? = null

    /**
     * Set when the rent dialog opens and never cleared here. While it is non-null, every onStart
     * reloads that book's details.
     */
    @JvmField
    var selectedEbookId: String? = null

    /** The overview data last shown by OverviewListUpdateHandler. */
    var homeContent: ListClientOverviewsResponse.OverviewData? = null

    /**
     * Handles booking, cancelBooking and addLicense. Its bookingStatus, cancelBookingResult and
     * license LiveData are observed in onViewCreated.
     */
    lateinit var bookDetailsVm: BookDetailsViewModel

    /**
     * Nullable so the fragment drops its view references in onDestroyView. The !! uses assume they
     * run between onCreateView and onDestroyView.
     */
    @JvmField
    var binding: OverviewBinding? = null

    /**
     * launcher for the home contents screen
     */
    val homeLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), BannerResultCallback(this)
    )

    /**
     * launcher handed on when opening a book
     */
    val contentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultDefaultContract()
    )

    /**
     * Filled from the host context in onAttach; attaching to a context without the interface
     * throws instead of leaving this null.
     */
    var bannerClickHandler: BannerClickHandler? = null

    /**
     * Host activities must implement this before the fragment attaches.
     */
    interface BannerClickHandler {
        fun handleBannerIntent(intent: Intent)
    }

    override fun openCategory(type: String) {
    }

    /**
     * A host that is not a HostActivity makes the cast null, so nothing opens. requireActivity
     * throws if the fragment is detached.
     */
    override fun openVideoWithTransition(data: ContentModel, view: View) {
        (requireActivity() as? HostActivity)?.openVideoDetails(data, view)
    }

    /**
     * A null url does nothing. A non-null url is passed on as the podcast subcategory argument,
     * together with the title.
     */
    override fun openLink(url: String?, title: String?) {
        url?.let {
            (requireActivity() as? HostActivity)?.openPodcastSubcategory(it, title)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val viewBinding = OverviewBinding.inflate(inflater, container)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Insets are applied to the recyclerLayout child rather than to the root view.
        ViewCompat.setOnApplyWindowInsetsListener(
            view.findViewById<View>(R.id.recyclerLayout), InsetsModeListener(1)
        )

        val vmf = ContentDetailsViewModelFactory()

        // Scoping to the activity means other fragments of the same activity get this same
        // instance.
        contentDetailsVm =
            ViewModelProvider(requireActivity(), vmf).get(ContentDetailsViewModel::class.java)

        val application = requireActivity().application

        userVm = ViewModelProvider(
            requireActivity(), MainViewModelFactory(application)
        ).get(MainViewModel::class.java)

        // initialize banner-view model
        bannerVm = ViewModelProvider(
            requireActivity(), BannerViewModelFactory()
        ).get(BannerViewModel::class.java)

        // A new ModalResultHandler is built for each emission and invoked with the value.
        bannerVm.clientBookDetails.observe(
            viewLifecycleOwner, Observer { ModalResultHandler(this)(it) }
        )
        // Get the ViewModel.
        bookDetailsVm =
            ViewModelProvider(requireActivity(), BookDetailsViewModelFactory()).get(BookDetailsViewModel::class.java)
        // One BookingObserver instance serves every bookingStatus emission, unlike the
        // per-emission handlers around it.
        val bookingObserver = BookingObserver(this)
        bookDetailsVm.bookingStatus.observe(viewLifecycleOwner, bookingObserver)

        bookDetailsVm.cancelBookingResult.observe(
            viewLifecycleOwner, Observer { CancelResultHandler(this)(it) }
        )

        bookDetailsVm.license.observe(viewLifecycleOwner, MediaObserver(this))

        // Get the ViewModel.
        libraryVm = ViewModelProvider(
            requireActivity(), LibraryViewModelFactory()
        ).get(LibraryViewModel::class.java)

        // A fresh SwipeRefreshCallback is built per emission, while SwipeRefreshObserver on the
        // next line is built once and wrapped in an Observer.
        libraryVm.isOverviewsLoading.observe(viewLifecycleOwner, Observer { SwipeRefreshCallback(this)(it) })
        libraryVm.isRefreshing.observe(viewLifecycleOwner, Observer(SwipeRefreshObserver(this)))

        // openDocument later reads this LiveData's current value directly, so the last response
        // stays in use after it is shown.
        libraryVm.clientOverviews.observe(viewLifecycleOwner, Observer(ContentResultObserver(this)))

        libraryVm.rentSections.observe(viewLifecycleOwner, OverviewListObserver(this))

        // Its current value is the section list that the tap callbacks search.
        libraryVm.categoryListEvents.observe(viewLifecycleOwner, OverviewObserver(this))

        // Null emissions are ignored. Each non-null response launches HomeContentsActivity with
        // its data.
        libraryVm.homeContents.observe(viewLifecycleOwner) { it?.let { response -> openHomeContents(response.data) } }
        // The library's private e-book shelf, once its first page has loaded.
        libraryVm.messageEvent.observe(viewLifecycleOwner, Observer(OpenNorroVanHandler(this)))

        // The adapter gets the child fragment manager and the fragment's own lifecycle, not
        // viewLifecycleOwner.
        overviewAdapter = OverviewAdapter(this, childFragmentManager, lifecycle)

        // The !! holds here because onCreateView has just assigned binding.
        binding!!.recycler.adapter = overviewAdapter
        binding!!.recycler.layoutManager = LinearLayoutManager(requireContext())

        // Pull-to-refresh reloads the overviews; the loading flags observed above receive the
        // state changes.
        binding!!.swipeLayout.setOnRefreshListener { libraryVm.listClientOverviews() }
        // The overview that HomeContentsActivity hands on (a home section's See more) shows at once.
        arguments?.let { BundleCompat.getParcelable(it, "home-content-data", ListClientOverviewsResponse.OverviewData::class.java) }?.let {
            // A null banner list becomes empty and null banners are dropped before the list goes
            // to setFeatured. The data is then wrapped as a response with status true and passed
            // to OverviewListUpdateHandler.
            overviewAdapter.setFeatured(it.banners.orEmpty().filterNotNull())
            OverviewListUpdateHandler(this)(ListClientOverviewsResponse(status = true, data = it))
        }
    }

    /** The home's answer: the placeholder shows while the library has no section. */
    fun showOverview(data: ListClientOverviewsResponse.OverviewData?) {
        // A null data or a null or empty home list shows the placeholder; for example, home = []
        // gives VISIBLE. Once the view is destroyed, the safe call makes this a no-op.
        binding?.placeholder?.visibility = if (data?.home.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Refresh switches libraryVm to the category tab; it does not reload the overviews.
     */
    override fun refresh() {
        libraryVm.gotoCategoryTab()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A context that does not implement the interface fails attachment with a
        // RuntimeException.
        bannerClickHandler = context as? BannerClickHandler
            ?: throw RuntimeException("$context must implement BannerClickedIntentHandler")
    }

    override fun onResume() {
        super.onResume()

        // Acts as a one-shot flag: it is reset to false before the reload, so later resumes only
        // reload if something sets it to true again.
        if (SessionUtils.prefs.getBoolean("pref_refresh_overview", false)) {
            SessionUtils.prefs.edit().putBoolean("pref_refresh_overview", false).apply()
            libraryVm.listClientOverviews()
        }
        // Every adapter position is visited, but findViewHolderForAdapterPosition returns null for
        // items not laid out. Only visible holders that implement ActionCallback receive
        // onComplete.
        val states = overviewAdapter.itemCount
        for (i in 0 until states) {
            val viewHolder = binding!!.recycler.findViewHolderForAdapterPosition(i)
            if (viewHolder is ActionCallback) {
                (viewHolder as ActionCallback).onComplete()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The coroutine runs in bannerVm's scope on the main dispatcher, so it is not cancelled
        // with this fragment. Nothing is requested while selectedEbookId is null.
        bannerVm.viewModelScope.launch(Dispatchers.Main) {
            selectedEbookId?.let { bannerVm.getClientBookDetails(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view be released while the fragment itself
        // lives on.
        binding = null
    }

    /**
     * The action depends on rentalStatus; a null status counts as RENT. For example, rentalStatus
     * null leads to the add-content dialog, and an unknown parsed state falls into the empty else
     * branch.
     */
    override fun onBookClick(content: LibrarySection.BookModel) {
        val status: PlaybackState =
            content.rentalStatus?.let { PlaybackState.LOOKUP.fromValue(it) } ?: PlaybackState.RENT

        // The queue position and amount default to 1 each and only fill the cancel dialog's text.
        val waitingQueue = content.waitingQueue ?: 1

        val waitingAmount = content.waitingAmount ?: 1

        when (status) {
            // An already waiting-listed item asks for confirmation before its booking is
            // cancelled.
            PlaybackState.WAITING_LISTED -> {
                // cancel booking
                showTwoButtonDialog(requireContext(),
                    getString(R.string.Booking_ModalCancelBookingTitle),
                    getString(R.string.Booking_ModalCancelBookingBtn, waitingQueue, waitingAmount),
                    getString(R.string.dialog_yes),
                    getString(R.string.dialog_no),
                    (object : Function0<Unit> {
                        // Runs only on the yes button. An item with no contentId does nothing.
                        override fun invoke() {
                            content.contentId?.let {
                                // cancel booking for this content
                                selectedBookId = it
                                bookDetailsVm.cancelBooking(it)
                            }
                        }
                    }))
            }

            // Joining the waiting list books at once with a PRIVATE license and shows no dialog.
            PlaybackState.WAITING_LIST -> {
                // book content
                content.contentId?.let {
                    pendingRentId = it

                    bookDetailsVm.booking(it, LicenseType.PRIVATE)
                }
            }

            // A rentable item shows the add-content dialog with defaults: title "-", period 0 and
            // media EBOOK when contentType is missing.
            PlaybackState.RENT -> {
                // add content
                content.contentId?.let {
                    selectedEbookId = it

                    val title = content.title ?: "-"

                    val period = content.rentalPeriod ?: 0L

                    val mediaType =
                        content.contentType?.let { MediaType.LOOKUP.fromValue(it) } ?: MediaType.EBOOK

                    showAddContentDialog(requireContext(), title, period, mediaType) {
                        // rent license for this content
                        bookDetailsVm.addLicense(it, LicenseType.PRIVATE)
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * This callback opens the book itself: it finds contentId in the first section of type
     * BestSeller and returns if that section, its contents or the item is missing.
     */
    override fun setTransitionName(sharedView: View, contentId: String?) {
        if (contentId == null) {
            return
        }

        // The copy keeps null entries; the id list built below drops them and is passed as null
        // rather than empty.
        val contentList: ArrayList<ContentModel?> = arrayListOf()

        val categories = libraryVm.categoryListEvents.value ?: return

        val category = categories.firstOrNull { it?.type == "BestSeller" } ?: return

        val contents = category.contents ?: return

        contentList.addAll(contents)

        // give content to open
        val content = contents.firstOrNull { it?.contentId == contentId }

        if (content != null) {
            val contentIdsList = contentList.mapNotNull { it?.contentId }

            openBook(
                this,
                content,
                if (contentIdsList.isNotEmpty()) contentIdsList else null,
                sharedView,
                contentLauncher
            )
        }
    }

    /**
     * A null list becomes an empty ArrayList. The items are copied and handed to openVideoList.
     */
    override fun showCategory(action: String?, list: List<ContentModel>?) {
        (requireActivity() as? HostActivity)?.openVideoList(action, ArrayList(list ?: listOf()))
    }

    /**
     * Same copy as showCategory, but the items go to openPodcastList.
     */
    override fun showVideoList(action: String?, list: List<ContentModel>?) {
        (requireActivity() as? HostActivity)?.openPodcastList(action, ArrayList(list ?: listOf()))
    }

    /**
     * An empty type returns. Otherwise the section is taken from the cachedSections map keyed by
     * type, and nothing opens if it is absent.
     */
    override fun openDetails(type: String, query: String, filter: String) {
        if (type.isEmpty()) {
            return
        }

        val category = libraryVm.cachedSections.value?.get(type) ?: return

        (requireActivity() as? HostActivity)?.openClientSubcategory(type, category.data, filter)
    }

    /**
     * The section is chosen in one of two ways. If any section has type AllContent, it is the one
     * whose categoryId equals category. Otherwise it is the first NewContent section whose
     * contentType is podcast. The item found there opens as podcast details.
     */
    override fun loadImage(sharedView: ImageView, contentId: String, category: String?) {

        val contentList: ArrayList<ContentModel?> = arrayListOf()

        val data = libraryVm.categoryListEvents.value ?: return

        val categoryType = data.mapNotNull { it?.type }.let { ArrayList(it) }

        val isAll = categoryType.contains("AllContent")

        val section = if (isAll) {
            data.firstOrNull { it?.categoryId == category }
        } else {
            data.firstOrNull {
                it != null && it.type == "NewContent" && it.contentType == "podcast"
            }
        } ?: return

        val contents = section.contents ?: return

        contentList.addAll(contents)

        // give content to open
        val content = contents.firstOrNull { it?.contentId == contentId }

        if (content != null) {
            (requireActivity() as? HostActivity)?.openPodcastDetails(content, sharedView)
        }
    }

    /**
     * The item is looked up in the section with categoryId equal to category. Its details are
     * loaded, and every non-null sibling id is handed to PrivateShareLambdaCopy.
     */
    override fun loadCoverImage(sharedView: ImageView, category: String?, contentId: String?) {

        // define content ids
        val contentList: ArrayList<String> = arrayListOf()

        val data = libraryVm.categoryListEvents.value ?: return

        val section = data.firstOrNull { it?.categoryId == category } ?: return

        val contents = section.contents ?: return

        contentList.addAll(contents.mapNotNull { it?.contentId })

        // give content to open
        val content = contents.firstOrNull { it?.contentId == contentId } ?: return

        val licenseType = LicenseType.PRIVATE

        // A missing contentId becomes "" and a missing contentType becomes "ebook".
        contentDetailsVm.loadContent(content.contentId ?: "",
            content.contentType ?: "ebook",
            licenseType,
            PrivateShareLambdaCopy(this, contentList, sharedView))
    }

    /**
     * An empty session key stops the call before any lookup. Items are searched only in the first
     * AllContent section.
     */
    override fun loadThumbnail(sharedView: ImageView, contentId: String?) {

        val key = SessionUtils.getSessionKey()

        if (key.isEmpty()) {
            return
        }

        val categories = libraryVm.categoryListEvents.value ?: return

        val category = categories.firstOrNull {
            it?.type == "AllContent"
        } ?: return

        val contents = category.contents ?: return

        val contentIds = contents.mapNotNull { it?.contentId }

        // give content
        val content = contents.firstOrNull { it?.contentId == contentId } ?: return

        // Items with both playlist and isSampleFile open directly as "Private". Any other item first
        // loads its details, and the callback receives the sibling ids.
        if (content.playlist != null && content.isSampleFile != null) {
            // The assignment changes the ContentModel object held in categoryListEvents' list, so
            // that shared item keeps "Private" afterwards.
            content.licenseType = "Private"
            openBook(this, content, contentIds, sharedView, contentLauncher)
        } else {
            val contentType = content.contentType

            // A null contentId matches the first item whose own contentId is also null, and "" is
            // then sent as the id.
            contentDetailsVm.loadContent(contentId ?: "",
                contentType ?: "",
                LicenseType.PRIVATE,
                ItemPrivateLambda(this, contentIds, sharedView))
        }
    }

    /**
     * Mirrors loadThumbnail but searches the first NewContent section and gives PrivateShareLambda
     * an ArrayList copy of the ids.
     */
    override fun loadAvatar(sharedView: ImageView, contentId: String?) {

        val key = SessionUtils.getSessionKey()

        if (key.isEmpty()) {
            return
        }

        val categories = libraryVm.categoryListEvents.value ?: return

        val category = categories.firstOrNull { it?.type == "NewContent" }
            ?: return

        val contents = category.contents ?: return

        val contentIds = contents.mapNotNull { it?.contentId }

        // give content
        val content = contents.firstOrNull { it?.contentId == contentId } ?: return

        if (content.playlist != null && content.isSampleFile != null) {
            // As in loadThumbnail, this sets licenseType on the shared item object itself.
            content.licenseType = "Private"

            openBook(this, content, contentIds, sharedView, contentLauncher)
        } else {
            val contentType = content.contentType

            contentDetailsVm.loadContent(contentId ?: "",
                contentType ?: "",
                LicenseType.PRIVATE,
                PrivateShareLambda(this, ArrayList(contentIds), sharedView))
        }
    }

    /**
     * The item must be in the first AllContent section. The category decides the screen, ignoring
     * case, so "Podcast" becomes "PODCAST" and opens podcast details, while anything else, null
     * included, opens video details.
     */
    override fun loadImageWithFallback(
        sharedView: ImageView, contentId: String, category: String?
    ) {

        val categories = libraryVm.categoryListEvents.value ?: return

        val selectedCategory = categories.firstOrNull { it?.type == "AllContent" }
            ?: return

        val contents = selectedCategory.contents ?: return

        // A contentId missing from "AllContent" gives null. The isAdded check guards
        // requireActivity below, which throws once the fragment is detached.
        val content = contents.firstOrNull { it?.contentId == contentId }

        if (content == null || !isAdded) {
            return
        }
        // Locale.US keeps the upper-casing independent of the device language.
        val isPodcast = category?.uppercase(Locale.US)

        if (isPodcast == "PODCAST") {

            (requireActivity() as? HostActivity)?.openPodcastDetails(content, sharedView)
        } else {

            (requireActivity() as? HostActivity)?.openVideoDetails(content, sharedView)
        }
    }

    /**
     * open document item
     */
    override fun openDocument(itemId: String?, itemType: String?) {
        // A null itemId opens nothing.
        val contentId = itemId ?: return
        // The library's own e-books open its private shelf once the first page is in
        // (OpenNorroVanHandler).
        if (contentId == "ebook") {
            // The id "ebook" starts ListNorroVanCoroutine on the IO dispatcher with an empty
            // argument and returns, so no home contents screen opens.
            libraryVm.viewModelScope.launch(Dispatchers.IO) { ListNorroVanCoroutine(libraryVm, "")() }
            return
        }

        // When overviews are already loaded, they open directly. A non-null itemType overwrites
        // overridePageTitle on that shared object, so a later call with a null itemType reuses the
        // old title. With no data, libraryVm.loadContentType is asked instead.
        val data = libraryVm.clientOverviews.value?.data

        data?.let {
            if (itemType != null) {
                it.overridePageTitle = itemType
            }
            openHomeContents(it)
        } ?: run {
            libraryVm.loadContentType(contentId, itemType)
        }
    }

    /**
     * Open home contents activity/screen
     *
     * @param data Section data cache
     */
    fun openHomeContents(data: ListClientOverviewsResponse.OverviewData?) {
        (requireActivity() as? HostActivity)?.run host@{
            // The result returns to BannerResultCallback. The data travels as the home-sections
            // parcelable and its overridePageTitle as page-title.
            homeLauncher.launch(
                Intent(this, HomeContentsActivity::class.java).apply {
                    val bundle =
                        Bundle().apply {
                            // add the home sections from lib vm
                            putParcelable("home-sections", data)
                            putString("page-title", data?.overridePageTitle)
                        }
                    putExtras(bundle)
                }, null
            )
            // add slide transition when activity is created
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
        }

        // ClearHomeContentsTask runs after every call, even when the host cast failed and no
        // screen was launched.
        libraryVm.viewModelScope.launch(Dispatchers.Main) {
            ClearHomeContentsTask(libraryVm).run()
        }
    }

    /**
     * Returns while the fragment is not added, because requireActivity below would throw. url
     * names a content kind, and category is a section id.
     */
    override fun shareItem(url: String, category: String?, contentId: String?) {
        if (!isAdded) {
            return
        }
        val categoryType = libraryVm.categoryListEvents.value?.mapNotNull { it?.type }?.let { ArrayList(it) }

        val isAll = categoryType?.contains("AllContent") ?: false

        // With an AllContent section present, a non-null category opens a subcategory: podcast
        // receives contentId, video receives null, and any other url opens a client subcategory.
        if (isAll) {
            // open category with title
            if (category == null) {
                // A null category opens nothing in this mode.
                return
            }

            // Without a HostActivity there is nowhere to open the subcategory, so the call ends
            // here.
            val host = requireActivity() as? HostActivity ?: return

            when (url) {
                "podcast" -> host.openPodcastSubcategory(category, contentId)
                "video" -> host.openVideoSubcategory(category, null)
                else -> host.openClientSubcategory(category)
            }
        } else {

            // resolve category title
            val title = when (url) {
                "podcast" -> resources.getString(R.string.txt_category_podcast)

                "video" -> resources.getString(R.string.txt_category_video)

                "ebook" -> resources.getString(R.string.txt_category_book)

                else -> null
            }

            (requireActivity() as? HostActivity)?.openCategory(url, title ?: "")
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
