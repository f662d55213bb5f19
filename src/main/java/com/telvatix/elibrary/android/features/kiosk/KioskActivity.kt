/*
 * Runs the kiosk screen: bottom navigation swaps pages in one container, and the activity answers
 * its fragments' and dialogs' callbacks by launching KioskViewModel loads on Dispatchers.IO inside
 * viewModelScope. Results come back as LiveData that onCreate observes, and the show methods copy
 * the latest values into fragment arguments. The category, sort and availability fields are shared
 * by every content list request. notifyItem compares them with their last-sent copies and resets
 * the paging keys when any differs, so a filter must be changed before the reload it triggers.
 */
package com.telvatix.elibrary.android.features.kiosk

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.binding.ActivityKioskBinding
import app.content.LicenseType
import app.content2.ContentModel
import app.kiosk3.BookDetailDialog
import app.kiosk3.CategoryFilterDialogFragment
import app.kiosk3.DashboardFragment
import app.kiosk3.DashboardFragment2
import app.kiosk3.KioskContentFragment
import app.kiosk3.KioskDashboardFragment
import app.kiosk3.KioskLibraryFragment
import app.kiosk3.KioskPrivateFragment
import app.kiosk3.KioskSearchFragment
import app.kiosk3.SortingDialogFragment
import app.library.model.ClientPageData
import app.library.model.DashboardPageData
import app.library.model.SearchModel
import app.media.showToast
import app.model2.CategoryItem
import app.model2.SectionItem
import appupdate.BaseActivity
import com.telvatix.elibrary.android.R
import kiosk.ActionClickListener
import kiosk.BottomNavReplyHandler
import kiosk.BottomNavResultHandler
import kiosk.CategoryProgressVisibility
import kiosk.ClearPendingCallback
import kiosk.ContentListMapper
import kiosk.ContentResultMapper
import kiosk.ContentsListMapper
import kiosk.DashboardItemsCallback
import kiosk.DashboardNavHandler
import kiosk.EbookListCallback
import kiosk.EbookListMapper
import kiosk.FreeEbookListCallback
import kiosk.FreeSectionsLoader
import kiosk.KioskViewModel
import kiosk.KioskViewModelFactory
import kiosk.LibraryNavHandler
import kiosk.ListAllContentsFreeJob
import kiosk.ListAllContentsLambda
import kiosk.ListCategoriesJob
import kiosk.ListCategoryContentsLoader
import kiosk.NavRadioListener
import kiosk.OpenMainActivityAction
import kiosk.ProgressVisibilityUpdater
import kiosk.RentableContentsLoader
import kiosk.SearchContentTask
import kiosk.SearchKeywordLambda
import kiosk.debounce
import kiosk.fetchDashboard
import kiosk.fetchPrivateDashboard
import kiosk.listHomeSections
import kiosk.listPrivateContents
import kiosk.listPrivateSections
import kiosk.listPublisher
import kiosk.listTrendContents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The kiosk terminal: a header, the page in fragmentContainer and a bottom navigation with the
 * library, search, dashboard and QR code pages. Pressing back twice within a second leaves kiosk
 * mode for MainActivity.
 */
class KioskActivity : BaseActivity(), KioskContentFragment.KioskContentListener,
    SortingDialogFragment.SortFilterListener, CategoryFilterDialogFragment.CategoryFilterListener,
    KioskSearchFragment.SearchFragmentListener, KioskPrivateFragment.KioskFragmentListener,
    DashboardFragment2.PeriodListener, DashboardFragment2.NavigationListener,
    DashboardFragment.PeriodListener, DashboardFragment.DashboardHost {

    lateinit var binding: ActivityKioskBinding
    lateinit var kioskVm: KioskViewModel
    /**
     * Set before each page swap. The library tab listener and showDialog read it to tell which
     * page is showing.
     */
    @JvmField var currentFragment: Fragment? = null

    /** Category filter (id and name), sort and availability that the content lists ask for. */
    @JvmField var filterValue: Int? = null
    @JvmField var filterLevel: String? = null
    @JvmField var sortKey: String? = null
    @JvmField var sortFlag: Boolean? = null
    @JvmField var availabilityFlag: Boolean? = null

    /** The same settings as sent with the last list request; a change restarts paging. */
    @JvmField var lastFilterValue: Int? = null
    @JvmField var lastFilterLevel: String? = null
    @JvmField var lastSortKey: String? = null
    @JvmField var lastSortFlag: Boolean? = null
    @JvmField var lastAvailabilityFlag: Boolean? = null

    /** True for a second after a back press; a second press within it leaves kiosk mode. */
    var loadingPending = false

    /** The dashboard request whose answer is still awaited; an older answer is dropped. */
    var timeCallback: ((DashboardPageData.DashboardPage) -> Unit)? = null

    /** Title of the kiosk's own content list (the filter bar page). */
    private var contentTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKioskBinding.inflate(layoutInflater)
        setContentView(binding.root)

        kioskVm = ViewModelProvider(this, KioskViewModelFactory())[KioskViewModel::class.java]
        // Both loading and inProgress drive the same indicator, so whichever changed last decides;
        // a null value counts as false.
        kioskVm.loading.observe(this) { ProgressVisibilityUpdater(this).invoke(it ?: false) }
        kioskVm.inProgress.observe(this) { ProgressVisibilityUpdater(this).invoke(it ?: false) }
        kioskVm.enabled.observe(this) { CategoryProgressVisibility(this).invoke(it ?: false) }
        kioskVm.homeSections.observe(this) { LibraryNavHandler(this).invoke(it) }
        kioskVm.bookResults.observe(this) { BottomNavResultHandler(this).invoke(it) }
        kioskVm.contentState.observe(this) { BottomNavReplyHandler(this).invoke(it) }
        kioskVm.bookList.observe(this) { DashboardNavHandler(this).invoke(it) }

        binding.headerView.setOnClickListener(ActionClickListener(0, this))
        binding.radioGroupBottomNav.setOnCheckedChangeListener(NavRadioListener(this))
        // A tap on the Library tab while it is checked changes nothing in the group: back to the home.
        findViewById<View>(R.id.radioNavLibrary).setOnClickListener {
            if (currentFragment !is KioskLibraryFragment) {
                NavRadioListener(this).onCheckedChanged(binding.radioGroupBottomNav, R.id.radioNavLibrary)
            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A second press while the flag is still set opens MainActivity and finishes this
                // activity.
                if (loadingPending) {
                    OpenMainActivityAction(this@KioskActivity).invoke()
                    finish()
                } else {
                    loadingPending = true
                    showToast(getString(R.string.txt_double_tap_for_exit, getString(R.string.app_name_alias)))
                    lifecycleScope.launch { debounce(this@KioskActivity) }
                }
            }
        })

        // Starts the category, home, free and private section loads with no completion callback.
        // The keyword search below runs alongside them in its own coroutine.
        reloadLibrary(null)
        kioskVm.viewModelScope.launch(Dispatchers.IO) {
            SearchKeywordLambda(kioskVm, null).invokeSuspend()
        }
        // Checking the Library tab fires NavRadioListener, which was registered above, so the
        // first page shown is the library with whatever sections have arrived.
        binding.radioGroupBottomNav.check(R.id.radioNavLibrary)
    }

    /** Replaces the page in fragmentContainer. */
    fun showFragment(fragment: Fragment) {
        // Loads finish in background work, and their results can change the page after the state
        // was saved; allowing state loss keeps such a commit from throwing.
        supportFragmentManager.commit(allowStateLoss = true) {
            replace(R.id.fragmentContainer, fragment)
        }
    }

    /** Shows the library with the home, free and private sections loaded so far. */
    fun showLibrary() {
        val fragment = KioskLibraryFragment()
        fragment.arguments = Bundle().apply {
            // A LiveData that has not delivered yet leaves its key out, and filterNotNull drops
            // null entries, so the fragment receives only what is present.
            kioskVm.homeSections.value?.data?.home?.filterNotNull()?.let {
                putParcelableArrayList("kiosk-home-page-data", ArrayList(it))
            }
            kioskVm.bookResults.value?.data?.home?.filterNotNull()?.let {
                putParcelableArrayList("kiosk-free-page-data", ArrayList(it))
            }
            kioskVm.contentState.value?.data?.home?.filterNotNull()?.let {
                putParcelableArrayList("kiosk-private-page-data", ArrayList(it))
            }
            // Categories are carried as ContentModel with contentType "ebook". A null catId
            // becomes a null categoryId rather than the string "null".
            kioskVm.magazineList.value?.data?.categories?.filterNotNull()?.map {
                ContentModel(coverImage = it.coverImage, categoryId = it.catId?.toString(), categoryName = it.catName,
                    bgColor = it.bgColor, contentType = "ebook")
            }?.let { putParcelableArrayList("kiosk-category-page-data", ArrayList(it)) }
        }
        currentFragment = fragment
        showFragment(fragment)
        showHeader()
    }

    /**
     * Shows the dashboard with the figures loaded so far. The first visit loads them; their arrival
     * shows the dashboard again through DashboardNavHandler.
     */
    fun showDashboard() {
        val fragment = KioskDashboardFragment()
        fragment.arguments = Bundle().apply {
            kioskVm.bookList.value?.data?.let { putParcelable("kiosk-dashboard-page-data", it) }
            kioskVm.ebookList.value?.data?.let { putParcelable("kiosk-client-page-data", it) }
        }
        currentFragment = fragment
        showFragment(fragment)
        showHeader()
        // A null value means nothing has arrived yet, so only the first visit triggers the two
        // loads. They run one after the other in one coroutine.
        if (kioskVm.bookList.value == null) {
            kioskVm.viewModelScope.launch(Dispatchers.IO) {
                kioskVm.fetchPrivateDashboard(null, null)
                kioskVm.fetchDashboard(null, null)
            }
        }
    }

    private fun showHeader() {
        binding.headerView.visibility = View.VISIBLE
        (binding.headerImage as ImageView).visibility = View.VISIBLE
    }

    /** The categories first: the library that each home answer shows carries them to its Category tab. */
    private fun reloadLibrary(onLoaded: (() -> Unit)?) {
        // The four loads run in sequence in a single coroutine, so onLoaded, which the private
        // sections callback calls, follows the other three.
        kioskVm.viewModelScope.launch(Dispatchers.IO) {
            ListCategoriesJob(kioskVm, null).run()
            listHomeSections(kioskVm, null)
            FreeSectionsLoader(kioskVm, null).load()
            kioskVm.listPrivateSections { onLoaded?.invoke() }
        }
    }

    override fun onListRefresh(title: String, message: String, onLoaded: ((List<Nothing>) -> Unit)?) {
        reloadLibrary {
            onLoaded?.invoke(emptyList())
            // The toast appears when the home sections are absent or empty after the reload.
            if (kioskVm.homeSections.value?.data?.home.isNullOrEmpty()) showToast(message)
        }
    }

    override fun runDelayed(delayMs: Long, callback: (List<Nothing>?) -> Unit) {
        // lifecycleScope cancels the delay if the activity is destroyed, and the callback then
        // never runs.
        lifecycleScope.launch {
            delay(delayMs)
            callback(null)
        }
    }

    /** A tapped book: its details are loaded under its licence type and shown in a dialog. */
    override fun shareBook(views: ContentModel?, book: List<String>?, cover: View?) {
        // A missing or empty licence type, or one that LOOKUP.find returns null for, falls back to
        // RENT.
        val licenseType = views?.licenseType?.takeIf { it.isNotEmpty() }?.let {
            LicenseType.LOOKUP.find(it)
        } ?: LicenseType.RENT
        // A null content gives an empty contentId and the "ebook" type. The dialog opens only when
        // the loader calls back with details.
        kioskVm.loadContentByType(views?.contentId ?: "", views?.contentType ?: "ebook", licenseType) { details ->
            BookDetailDialog().apply {
                arguments = Bundle().apply { putParcelable("content-details", details) }
            }.show(supportFragmentManager, BookDetailDialog::class.java.simpleName)
        }
    }

    /**
     * "See more" of a home section. Categories open the library's Category tab; new and all contents
     * open the kiosk's own list with the category and sort filters (new releases sorted newest
     * first); any other section opens
     * KioskContentListActivity, which pages the list kinds it knows (most borrowed is the trend
     * list) and shows any other section's own items.
     */
    override fun <T> showDialog(models: SectionItem<T>) {
        // Items that are not ContentModel are dropped before being handed on.
        val contents = ArrayList(models.sectionData.filterIsInstance<ContentModel>())
        // Null unless the library page is the current one.
        val library = (currentFragment as? KioskLibraryFragment)?.binding
        // When another page is showing, "Categories" falls to the next branch and opens
        // KioskContentListActivity like other sections.
        if (models.sectionType == "Categories" && library != null) {
            // The library's own Category tab lists every category.
            library.radioTabCategory.isChecked = true
        } else if (models.sectionType !in setOf("NewContent", "AllContent")) {
            startActivity(Intent(this, KioskContentListActivity::class.java).apply {
                putParcelableArrayListExtra("initial-contents", contents)
                putExtra("page-title", models.sectionTitle)
                // "BestSeller" is passed as "Trend"; every other type is passed unchanged.
                putExtra("content-list-page-type", if (models.sectionType == "BestSeller") "Trend" else models.sectionType)
            })
        } else {
            contentTitle = models.sectionTitle
            // Cleared so that the next page request on the new list starts over.
            kioskVm.lastKeyComic = null
            // New releases: the newest first, as the sort dialog's newest-first choice passes it.
            if (models.sectionType == "NewContent") onSortSelected("StartDate", false) else showContentList(contents)
        }
    }

    /** A category tile: the kiosk's own list, filtered by that category. */
    override fun showSheet(menu: CategoryItem) {
        // toIntOrNull turns a null or non-numeric id into null: "12" gives 12, while "x" gives
        // null.
        filterValue = menu.categoryId?.toIntOrNull()
        filterLevel = menu.categoryName
        loadContentList(menu.categoryName.orEmpty())
    }

    /** Loads the first page under the current filters, then shows the list starting with it. */
    private fun loadContentList(title: String?) {
        contentTitle = title
        // Only the comic and newspaper keys are reset here; notifyItem resets all four when a
        // filter differs from the last request.
        kioskVm.lastKeyComic = null
        kioskVm.lastKeyNewspaper = null
        // Index 7 selects the all-contents branch of notifyItem. Anything that is not a
        // ContentModel is filtered out of the answer before the list is shown.
        notifyItem(7) { items -> showContentList(items.orEmpty().filterIsInstance<ContentModel>()) }
    }

    private fun showContentList(contents: List<ContentModel>) {
        val fragment = KioskContentFragment.create(
            contents, "AllContent", contentTitle.orEmpty(),
            filterLevel, filterValue, sortKey, sortFlag, availabilityFlag
        )
        currentFragment = fragment
        showFragment(fragment)
    }

    /**
     * Loads the next page of a content list, by the list's page index (see
     * app.kiosk.KioskContentFragment.loadContents), with the current filters.
     */
    override fun notifyItem(position: Int, holder: (List<Parcelable>?) -> Unit) {
        // Any filter that differs from the last request resets all four paging keys and records
        // the new values. For example, sortKey moving from null to "StartDate" restarts every list
        // at its first page.
        if (filterValue != lastFilterValue || sortKey != lastSortKey || sortFlag != lastSortFlag ||
            availabilityFlag != lastAvailabilityFlag || filterLevel != lastFilterLevel) {
            kioskVm.lastKeyComic = null
            kioskVm.lastKeyPodcast = null
            kioskVm.lastKeyAudio = null
            kioskVm.lastKeyNewspaper = null
            lastFilterValue = filterValue
            lastFilterLevel = filterLevel
            lastSortKey = sortKey
            lastSortFlag = sortFlag
            lastAvailabilityFlag = availabilityFlag
        }
        // Sort keys map to two flags: "StartDate" sets newest, "RentAmount" or "WaitingAmount"
        // sets popular, and any other key, or none, leaves both false.
        val newest = sortKey == "StartDate"
        val popular = sortKey == "RentAmount" || sortKey == "WaitingAmount"
        kioskVm.viewModelScope.launch(Dispatchers.IO) {
            // Each page index picks one loader. Indexes not listed, such as 4 or 6, fall to the
            // free contents list in the last branch.
            when (position) {
                0 -> kioskVm.listPublisher(ContentListMapper(holder))
                1 -> RentableContentsLoader(null, null, true, kioskVm, ContentsListMapper(holder)).load()
                2 -> listTrendContents(filterValue, null, availabilityFlag, kioskVm, EbookListMapper(holder))
                // A missing category is passed to this loader as 0.
                3 -> ListCategoryContentsLoader(filterValue ?: 0, null, popular, newest, kioskVm, ContentResultMapper(holder)).execute()
                5 -> listPrivateContents(kioskVm, "", null, EbookListCallback(holder))
                // Available only: the books of the category that have a copy free, by the trend list.
                7 -> if (availabilityFlag == true) {
                    listTrendContents(filterValue, null, true, kioskVm, EbookListMapper(holder))
                } else ListAllContentsLambda(filterValue, null, popular, newest, kioskVm,
                    DashboardItemsCallback { holder(it?.filterNotNull()) }).invokeSuspend()
                else -> ListAllContentsFreeJob(filterValue, null, popular, newest, kioskVm, FreeEbookListCallback(holder)).run()
            }
        }
    }

    /** Pull-to-refresh of the kiosk's own content list: its first page again. */
    override fun loadItems(skippedPages: Int, callback: (List<Parcelable>?) -> Unit) {
        // Resets only the comic and newspaper keys before asking for index 7 again; the filter
        // check in notifyItem still resets the rest if a filter changed.
        kioskVm.lastKeyComic = null
        kioskVm.lastKeyNewspaper = null
        notifyItem(7, callback)
    }

    /**
     * The filter bar's "available only" (true) and "show all" (false) buttons, or its reset (null),
     * which clears the category, sort and availability alike.
     */
    override fun onSortFilterChanged(priceSort: Boolean?) {
        if (priceSort == null) {
            filterValue = null
            filterLevel = null
            sortKey = null
            sortFlag = null
        }
        // takeIf maps false to null, so "show all" drops the availability filter instead of
        // sending false; true stays true.
        availabilityFlag = priceSort?.takeIf { it }
        loadContentList(contentTitle)
    }

    /** The filter bar's sort button, or its reset (null), which the other reset has already done. */
    override fun onRentFilterChanged(priceSort: Boolean?) {
        if (priceSort == null) {
            // A reset with no sort in force reloads nothing.
            if (sortKey != null || sortFlag != null) {
                sortKey = null
                sortFlag = null
                loadContentList(contentTitle)
            }
        } else {
            SortingDialogFragment().show(supportFragmentManager, SortingDialogFragment::class.java.simpleName)
        }
    }

    override fun onCategorySelected(categoryId: Int?, categoryName: String?) {
        filterValue = categoryId
        filterLevel = categoryName
        // The list keeps its title; only the filters change before the reload.
        loadContentList(contentTitle)
    }

    override fun onSortSelected(type: String, isAscending: Boolean?) {
        sortKey = type
        // A null isAscending is stored as it is; both fields feed the change check in notifyItem
        // on the reload below.
        sortFlag = isAscending
        loadContentList(contentTitle)
    }

    override fun searchKiosk(query: String, callback: (SearchModel) -> Unit) {
        kioskVm.viewModelScope.launch(Dispatchers.IO) {
            // Runs on Dispatchers.IO. Each call starts its own search, and earlier searches are
            // not cancelled.
            SearchContentTask(query, kioskVm, callback).run()
        }
    }

    override fun onContentReady() {
    }

    override fun requestDashboardData(
        period: DashboardFragment2.TimePeriod,
        onLoaded: (DashboardPageData.DashboardPage?) -> Unit
    ) {
        // A fresh lambda is made for each request, and storing it replaces the one from any
        // earlier request.
        val callback: (DashboardPageData.DashboardPage) -> Unit = { onLoaded(it) }
        timeCallback = callback
        kioskVm.viewModelScope.launch(Dispatchers.IO) {
            // A null page is dropped, so onLoaded never receives null from this path.
            kioskVm.fetchDashboard(period.name) { page ->
                page?.let { ClearPendingCallback(this@KioskActivity, callback).invoke(it) }
            }
        }
    }

    override fun requestPeriodData(
        period: DashboardFragment.TimePeriod,
        onDataLoaded: (ClientPageData.LibrarySection) -> Unit
    ) {
        kioskVm.viewModelScope.launch(Dispatchers.IO) {
            // There is no pending check here: every answer reaches its own onDataLoaded in
            // whatever order it arrives, and null pages are dropped.
            kioskVm.fetchPrivateDashboard(period.name) { page -> page?.let(onDataLoaded) }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val clinitMarker = 0
    }
}
