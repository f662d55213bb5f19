/*
 * Hosts a preview of one client's library. It reads the client name, logo and prefix from the
 * intent, starts library loads keyed by that prefix, places a LibraryFragment in rootFrame, and
 * records the current network state. Category and section taps arrive through
 * CategoryItemListener: showSheet and showDialog branch on license type and segment type. They
 * either open a subcategory page using status data already cached in pdfStatusMap or
 * videoStatusMap, or launch a loader coroutine in the view model's scope. Loader results come back
 * through the LiveData that the handler objects registered in onCreate observe.
 */
package com.telvatix.elibrary.android.features.preview

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.belnotra.openFreeCategories
import app.belnotra.openSponsorList
import app.belnotra.openSubcategory
import app.banner2.BannerViewModel
import app.banner2.BannerViewModelFactory
import app.bridge.BannerHost
import app.category.CategoryItemListener
import app.content.LicenseType
import app.content2.ContentModel
import app.library.LibraryFragment
import app.library.LibraryViewModel
import app.library.LibraryViewModelFactory
import app.library.ListAllSetsPublicFetch
import app.library.ListPublicBooksFreeJob
import app.library.ListPublicBooksJob
import app.library.ListPublicHomeCoroutine
import app.library.PublicSetLoader
import app.library.RentableContentsLoader
import app.main.MainViewModel
import app.main.MainViewModelFactory
import app.media.NetworkUtils
import app.model.NetworkState
import app.model2.CategoryItem
import app.model2.SectionItem
import app.listeners.ThemedActivity
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.R.id as ViewIds
import com.telvatix.elibrary.android.features.sponsor.SponsorSummary
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import preview.handlers.ContentDetailHandler
import preview.handlers.FreeContentHandler
import preview.handlers.OpenContentHandler
import preview.handlers.PurchaseContentHandler
import preview.handlers.RentContentHandler

class PreviewClientActivity : ThemedActivity(), CategoryItemListener {
    lateinit var mainVm: MainViewModel
    lateinit var libraryVm: LibraryViewModel
    /**
     * These three fields default to empty; when the extras are missing, the loads in onCreate run
     * with an empty prefix.
     */
    var clientName = ""
    var clientPrefix = ""
    var clientLogo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_preview_client, null, false)
        // The returned views are discarded; these two calls only check that both views exist,
        // throwing NullPointerException with the view's name if not.
        view.requireChild<ProgressBar>(ViewIds.progressLoading)
        view.requireChild<FrameLayout>(ViewIds.rootFrame)
        // The layout's root has to be a FrameLayout for this cast to succeed.
        setContentView(view as FrameLayout)
        intent?.extras?.let {
            clientName = it.getString("data-key_data_clientName", "")
            clientLogo = it.getString("data-logo", "")
            clientPrefix = it.getString("data-prefix", "")
        }
        mainVm = ViewModelProvider(this, MainViewModelFactory(application))[MainViewModel::class.java]
        libraryVm = ViewModelProvider(this, LibraryViewModelFactory())[LibraryViewModel::class.java]
        // Runs on IO inside viewModelScope, so the load continues across activity recreation and
        // stops only when the view model is cleared.
        libraryVm.viewModelScope.launch(Dispatchers.IO, block = ListPublicHomeCoroutine(libraryVm, clientPrefix))
        libraryVm.loadOffers(clientPrefix)
        libraryVm.loadClientSection(clientPrefix)
        libraryVm.loadCustomSection(clientPrefix)
        // Each event or section LiveData is bound to this activity's lifecycle, so its handler
        // receives updates only while the activity is at least started.
        libraryVm.rentEvent.observe(this, RentContentHandler(this))
        libraryVm.overviewEvent.observe(this, OpenContentHandler(this))
        libraryVm.clientEvent.observe(this, FreeContentHandler(this))
        libraryVm.customHomeSection.observe(this, ContentDetailHandler(this))
        libraryVm.overviewSections.observe(this, PurchaseContentHandler(this))
        // Obtains the banner view model in this activity's store now; the returned instance is not
        // kept here.
        ViewModelProvider(this, BannerViewModelFactory())[BannerViewModel::class.java]
        // Runs on every onCreate, so after recreation a new LibraryFragment replaces any restored
        // one.
        supportFragmentManager.beginTransaction().also { transaction ->
            transaction.replace(
                R.id.rootFrame, LibraryFragment.Factory.newInstance(clientName, clientLogo, clientPrefix)
            )
            transaction.commit()
        }
        // Checked once at creation; nothing in this class updates the state afterwards.
        if (NetworkUtils.isNetworkConnected(this)) mainVm.updateNetworkState(
            NetworkState.ONLINE
        )
        else mainVm.updateNetworkState(NetworkState.OFFLINE)
    }

    override fun onStart() {
        super.onStart()
        // Checked in each onStart, so a dark-mode change made while the activity was stopped is
        // applied when it returns.
        if (NetworkUtils.isDarkMode(this)) applyDarkTheme()
        else applyLightTheme()
    }

    /**
     * Looks only at the first element, and does nothing when the list is empty, the element is not
     * a ContentModel, its categoryId is null or pdfStatusMap has no entry. A null licenseType is
     * treated as "Rent", and a value that LOOKUP cannot resolve falls back to RENT.
     */
    fun openRentItem(sectionTitle: String, sectionData: List<*>) {
        val licenseType = LicenseType.RENT
        sectionData.firstOrNull()?.let { if (it is ContentModel) {
            val value = it.licenseType ?: "Rent"
            it.categoryId?.let { categoryId ->
                libraryVm.pdfStatusMap.value?.get(categoryId)?.let { status ->
                    openSubcategory(
                        categoryId = categoryId,
                        licenseType = LicenseType.LOOKUP.fromValue(value) ?: licenseType,
                        subCategoryGridItemBinding = status.data,
                        pageTitle = sectionTitle, isPreview = true)
                }
            }
        } }
    }

    /**
     * When setId is null or empty, it opens a subcategory from cached status data; otherwise
     * PublicSetLoader fetches the set. For example, licenseType "Free" with categoryId "c1" opens
     * c1 as FREE only if videoStatusMap holds data for "c1".
     */
    override fun showSheet(item: CategoryItem) {
        val setId = item.setId
        if (setId.isNullOrEmpty()) {
            val licenseType = LicenseType.RENT
            // The comparison is exact and case-sensitive; any value other than "Rent" or "Free"
            // goes to the last branch, which also uses pdfStatusMap and RENT.
            if (item.licenseType == "Rent") {
                val categoryId = item.categoryId
                if (categoryId != null) {
                    val status = libraryVm.pdfStatusMap.value?.get(categoryId)
                    status?.data?.let {
                        openSubcategory(categoryId, licenseType, it, clientPrefix,
                            item.categoryName, true)
                    }
                }
            } else if (item.licenseType == "Free") {
                val categoryId = item.categoryId
                if (categoryId != null) {
                    val status = libraryVm.videoStatusMap.value?.get(categoryId)
                    status?.data?.let {
                        openSubcategory(categoryId,
                            LicenseType.FREE, it, clientPrefix,
                            item.categoryName, true)
                    }
                }
            } else {
                val categoryId = item.categoryId
                if (categoryId != null) {
                    val status = libraryVm.pdfStatusMap.value?.get(categoryId)
                    status?.data?.let {
                        openSubcategory(
                            categoryId, licenseType, it, clientPrefix,
                            item.categoryName, true)
                    }
                }
            }
        } else {
            // A non-empty setId skips the status maps completely; the loader receives the category
            // name to use as its title.
            libraryVm.viewModelScope.launch(
                Dispatchers.IO,
                block = PublicSetLoader(setId, clientPrefix, libraryVm, item.categoryName)
            )
        }
    }

    override fun <T> showDialog(item: SectionItem<T>) {
        // Only the exact strings "RENT" and "FREE" are handled; any other license type, or a
        // segment type not listed, does nothing.
        if (item.licenseType == "RENT") {
            when (item.segmentType) {
                "CATEGORY_CONTENT" -> openRentItem(item.sectionTitle, item.sectionData)
                "CATEGORY" -> libraryVm.gotoCategoryTab()
                "ALL_CONTENT" -> if (libraryVm.isLoadingOverviews.value != true) {
                    libraryVm.viewModelScope.launch(
                        Dispatchers.IO,
                        block = ListPublicBooksJob(libraryVm, clientPrefix)
                    )
                }
                "RENTABLE_CONTENT" -> libraryVm.viewModelScope.launch(
                    Dispatchers.IO,
                    block = RentableContentsLoader(libraryVm, clientPrefix, item.sectionTitle)
                )
                "CUSTOM_CONTENT" -> openRentItem(item.sectionTitle, item.sectionData)
                "SUBSCRIPTION_CONTENT" -> {
                    // Captured before run because the ContentModel receiver inside it provides
                    // setType, and the loader also needs the section title.
                    val sectionTitle = item.sectionTitle
                    (item.sectionData.firstOrNull() as? ContentModel)?.run {
                        libraryVm.viewModelScope.launch(
                            Dispatchers.IO,
                            block = ListAllSetsPublicFetch(setType, clientPrefix, libraryVm, sectionTitle)
                        )
                    }
                }
                "MAIN_SPONSOR" -> this.openSponsorList(SponsorSummary.PRIMARY_SPONSOR, clientPrefix, true)
                "SECONDARY_SPONSOR" -> this.openSponsorList(SponsorSummary.SECONDARY_SPONSOR, clientPrefix, true)
            }
        } else if (item.licenseType == "FREE") {
            when (item.segmentType) {
                "CATEGORY_CONTENT" -> {
                    val sectionTitle = item.sectionTitle
                    (item.sectionData.firstOrNull() as? ContentModel)?.run {
                        // A null license type on the content is treated as "Free", and a value
                        // that LOOKUP cannot resolve falls back to FREE.
                        val lock = licenseType ?: "Free"
                        categoryId?.let { categoryId ->
                            libraryVm.videoStatusMap.value?.get(categoryId)?.let {
                                openSubcategory(
                                    categoryId = categoryId,
                                    licenseType = LicenseType.LOOKUP.fromValue(lock)
                                        ?: LicenseType.FREE,
                                    subCategoryGridItemBinding = it.data,
                                    pageTitle = sectionTitle, isPreview = true
                                )
                            }
                        }
                    }
                }
                "CATEGORY" -> this.openFreeCategories(item.sectionTitle, true, clientPrefix)
                "ALL_CONTENT" -> {
                    if (libraryVm.isLoadingOverviews.value != true) {
                        libraryVm.viewModelScope.launch(
                            Dispatchers.IO,
                            block = ListPublicBooksFreeJob(libraryVm, clientPrefix)
                        )
                    }
                }
            }
        }
    }

    /** The categories page: a section's "see more" has no wider list here, its row holds all of the library's categories of its type. */
    override fun onShowMore(id: String?, name: String?) = Unit

    /** The categories page: a category ([id]) opens its subcategories in this library, as a home tile does. */
    override fun onItemClick(id: String?, name: String?) = showSheet(
        CategoryItem(categoryId = id, categoryName = libraryVm.pdfStatusMap.value?.get(id)?.data?.catName, licenseType = "Rent"))

    companion object {
        const val FLAG_NONE = 0
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity reaches
     * STARTED, which registerForActivityResult requires.
     */
    val previewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BannerHost(null, null))
}

/** Looks up a child of an inflated layout and fails the same way a generated view binding does. */
private fun <T : View> View.requireChild(id: Int): T =
    findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
