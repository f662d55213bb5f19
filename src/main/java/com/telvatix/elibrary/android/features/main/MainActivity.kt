/*
 * Hosts the signed-in screen: a bottom navigation that swaps one new fragment per tab into a
 * shared container, with the activity-scoped view models' LiveData routed to handler objects that
 * receive this activity. onCreate builds the binding, registers the network callback, asks for
 * notifications and then gates the rest of startup behind the location-permission check. Its
 * continuation runs at once if the permission is held, or after the system's answer whether
 * granted or not. loadLocationAndContent reads a cached location, refreshes the token for a
 * deep-link library or the stored prefix, and opens content that the intent carries, clearing each
 * extra so it is handled once. The remaining methods are fragment and sheet callbacks that call
 * navigation helpers or view-model methods.
 */
package com.telvatix.elibrary.android.features.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import api.response.ClientListResponse
import app.belnotra.openBookDetails
import app.belnotra.openCategory
import app.belnotra.openClientSubcategory
import app.belnotra.openPodcastSubcategory
import app.belnotra.openVideoSubcategory
import app.category.CategoryItemListener
import app.belnotra.openContentDetails
import app.belnotra.openSubcategory
import app.belnotra.replaceFragment
import app.belnotra.resetAppData
import app.belnotra.showReviewPopup
import app.callbacks.MainActivityHandler
import app.clientlist.ClientListViewModel2
import app.clientlist.ClientListViewModelFactory2
import app.clientlist.SetSelectedClientForRegisterCoroutine
import app.clientlist.SwitchProfileSheet
import app.media.getParcelableArrayListCompat
import app.content.LicenseType
import app.content2.ContentModel
import app.extensions.showStartupPopup
import app.files.SessionUtils
import app.home.HomeFragment
import app.home.HomeViewModel
import app.home.HomeViewModelFactory
import app.information.EpubViewModel
import app.information.EpubViewModelFactory
import app.library.LibraryFragment
import app.library.LibraryViewModel
import app.library.LibraryViewModelFactory
import app.library.details.ContentDetailsViewModel
import app.library.details.ContentDetailsViewModelFactory
import app.listeners.InjectTokenSheet
import app.listeners.ThemedActivity
import app.contents.ActionClickListener
import app.main.AuthStateHandler
import app.main.ApplyCategoryList
import app.main.ApplyFilterList
import app.main.FreeResponseHandler
import app.main.LibraryResultHandler
import app.main.LicenseResultHandler
import app.main.RentResponseHandler
import app.library.ListAllSetsFetch
import app.library.ListBooksFetch
import app.library.ListBooksFreeContinuation
import app.library.RentableContentsFetch
import app.belnotra.openFreeCategories
import app.belnotra.openPodcastList
import app.belnotra.openVideoList
import app.model2.CategoryItem
import app.model2.SectionItem
import kotlinx.coroutines.Dispatchers
import app.main.SetBannersVisibility
import app.main.ShowStatisticsSheet
import app.main.DeepLinkHandler
import app.main.ExitOnBackPress
import app.main.HandleResultState
import app.main.MainViewModel
import app.main.MainViewModelFactory
import app.main.ShowResultList
import app.main.getRegisteredClientsForTask
import app.main.NetworkStateCallback
import app.main.StoragePermissionResultHandler
import app.main.TokenRefreshResultHandler
import app.main.selectedClientTokenCoroutine
import app.media.relaunchActivity
import app.model.MemberDataModel
import app.overview.OverviewFragment
import app.register.RegisterViewModel
import app.register.RegisterViewModelFactory
import app.search.SearchFragment
import app.session.SessionPrefs
import app.settings.SettingsFragment
import app.statistics.StatisticsDialog
import app.statistics.StatisticsViewModel
import app.statistics.StatisticsViewModelFactory
import app.ui.binding.SubCategoryGridItemBinding
import app.ui.showSyncError
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.RoutingActivity
import com.telvatix.elibrary.android.custom.BottomNavViewDayNight
import com.telvatix.elibrary.android.features.register.ClientListPagerFragment
import clientstore.ClientStoreFragment
import kotlinx.coroutines.launch

/**
 * The signed-in home: the library's own store (its home sections and categories), the store's
 * homepage, the bookshelf, search and settings tabs under one bottom navigation. It refreshes the
 * member's token at start, follows the network state and opens what a deep link or a push message
 * names.
 */
class MainActivity : ThemedActivity(), OverviewFragment.BannerClickHandler,
    SettingsFragment.SettingsListener, InjectTokenSheet.TokenListener, ClientListPagerFragment.Listener,
    CategoryItemListener, LibraryFragment.Listener {

    // Shared with the tutorial overlay: authorText is the bottom navigation, rootView the
    // fragment container, coverImage and tagImage the overlay, titleText the progress bar.
    lateinit var binding: SubCategoryGridItemBinding

    /**
     * Lazy because the factories need `application`, which an Activity only has once it is
     * attached, after field initializers have run. All six are scoped to this activity, so a
     * fragment asking ViewModelProvider with this activity for the same class gets the same
     * instance.
     */
    val mainVm: MainViewModel by lazy { ViewModelProvider(this, MainViewModelFactory(application))[MainViewModel::class.java] }
    val libraryVm: LibraryViewModel by lazy { ViewModelProvider(this, LibraryViewModelFactory())[LibraryViewModel::class.java] }
    val homeVm: HomeViewModel by lazy { ViewModelProvider(this, HomeViewModelFactory(application, ""))[HomeViewModel::class.java] }
    val contentDetailsVm: ContentDetailsViewModel by lazy { ViewModelProvider(this, ContentDetailsViewModelFactory())[ContentDetailsViewModel::class.java] }
    val registerVm: RegisterViewModel by lazy { ViewModelProvider(this, RegisterViewModelFactory())[RegisterViewModel::class.java] }
    val informationVm: EpubViewModel by lazy { ViewModelProvider(this, EpubViewModelFactory())[EpubViewModel::class.java] }

    /** The reading statistics sheet while it is shown. */
    var settingsVm: StatisticsDialog? = null

    var pendingTitle: String? = null
    var pendingSubtitle: String? = null
    var pendingOwnerId: String? = null
    var pendingOwnerName: String? = null
    var pendingOwnerToken: String? = null
    var memberData: MemberDataModel? = null
    /**
     * Set by loadLocationAndContent from the first enabled provider that has a cached fix; stays
     * null without the permission or without any cached fix.
     */
    var lastLocation: Location? = null
    val sortType: String? = null

    /**
     * The permission name and its request code, read on every check; the request code is always
     * REQUEST_LOCATION_PERMISSION_ID, which onRequestPermissionsResult matches.
     */
    val permissionLazy = lazy(FineLocationPermission)
    val requestCodeLazy = lazy { REQUEST_LOCATION_PERMISSION_ID }

    /** Back from the system settings: check the location permission again. */
    val locationPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityHandler(this))

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is STARTED. The contract yields true or false for the grant, which is passed
     * straight to StoragePermissionResultHandler.
     */
    val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { StoragePermissionResultHandler(this)(it) }

    /**
     * Holds checkLocationPermission's continuation across the system dialog. A second check before
     * the answer replaces it, so only the latest continuation runs.
     */
    private var afterLocationCheck: (() -> Unit)? = null
    /**
     * Kept so onDestroy can unregister exactly the callback registered in onCreate.
     */
    private var networkCallback: NetworkStateCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; setContentView then gives the root match-parent size.
        val root = layoutInflater.inflate(R.layout.activity_main, null) as FrameLayout
        // The argument order fixes which view lands in which binding field, as listed on the field
        // above.
        binding = SubCategoryGridItemBinding(
            root,
            root.findViewById(R.id.bottomNav),
            root.findViewById(R.id.fragmentContainer),
            root.findViewById(R.id.imgTutorialCover),
            root.findViewById(R.id.imgTutorialTag),
            root.findViewById(R.id.progressMain),
        )
        setContentView(root)
        val bottomNav = binding.authorText as BottomNavViewDayNight
        // Returning true marks the item as selected; every selection builds a fresh fragment
        // through showTab.
        bottomNav.setOnItemSelectedListener { item -> showTab(item.itemId); true }
        // The settings item may not be found as a view, in which case no long-press is set. The
        // sheet's result arrives at onTokenInjected.
        bottomNav.findViewById<View>(R.id.menu_settings)?.setOnLongClickListener {
            InjectTokenSheet().show(supportFragmentManager, "inject-token"); true
        }
        onBackPressedDispatcher.addCallback(this, ExitOnBackPress(this))

        mainVm.loading.observe(this, Observer(AuthStateHandler(this)))
        // A null value counts as false.
        mainVm.tutorialShown.observe(this) { SetBannersVisibility(this)(it == true) }
        binding.coverImage.setOnClickListener(ActionClickListener(2, this))
        mainVm.refreshEvent.observe(this) {
            // The handler always runs first; the four loads run only when status is true, so a
            // null or false status loads nothing.
            TokenRefreshResultHandler(this)(it)
            // The library's home sections load once its token is fresh.
            if (it.status == true) {
                libraryVm.listClientOverviews()
                libraryVm.listCustomHome()
                libraryVm.listFreeSection()
                libraryVm.listClientCategorySection()
            }
        }
        mainVm.permissionEvent.observe(this) { DeepLinkHandler(this)(it) }
        // The lists a home section opens: all e-books, the free e-books, the rentable contents.
        libraryVm.rentEvent.observe(this, Observer(RentResponseHandler(this)))
        libraryVm.clientEvent.observe(this, Observer(FreeResponseHandler(this)))
        libraryVm.freeEvent.observe(this, Observer(LibraryResultHandler(this)))
        libraryVm.overviewMap.observe(this, Observer(LicenseResultHandler(this)))
        mainVm.logoutResult.observe(this) { HandleResultState(this)(it) }
        // The bookshelf's licence dialogs ask this activity's StatisticsViewModel for a title's reading stat.
        ViewModelProvider(this, StatisticsViewModelFactory())[StatisticsViewModel::class.java].readingStatLiveData.observe(this, Observer(ShowStatisticsSheet(this)))
        // The readers' stored readings: their time, position and reading option are uploaded from here.
        mainVm.readingPositions.observe(this, Observer(app.main.UploadQueueHandler(this)))

        (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).registerDefaultNetworkCallback(
            NetworkStateCallback(this).also { networkCallback = it }
        )
        // Only on a fresh start: setting the selected item fires the listener above, and menu_home
        // falls to showTab's else branch, the store fragment. After recreation the FragmentManager
        // restores the shown fragment, and selecting again would replace it with a new one.
        if (savedInstanceState == null) bottomNav.selectedItemId = R.id.menu_home
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that no request is
        // made.
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        // DeferredInit runs here at once if location is already granted, otherwise after the user
        // answers, granted or not.
        checkLocationPermission(DeferredInit(this))
        // A sign-in into several libraries (restartToMain) lets the member pick the active one first.
        intent.extras?.getParcelableArrayListCompat("registered-clients", ClientListResponse.Client::class.java)
            ?.also { intent.removeExtra("registered-clients") }?.takeIf { it.size > 1 }?.let { showClientSwitchSheet(it, true) }
    }

    /** After a rent (the add-book flag that the rent handlers set) the in-app review is asked for. */
    override fun onResume() {
        // The flag is cleared before the popup, so one rent leads to one review prompt even if
        // onResume runs again.
        super.onResume()
        if (SessionUtils.prefs.getBoolean(SessionUtils.PREF_ADD_BOOK, false)) {
            SessionUtils.setAddBookFlag(false)
            showReviewPopup()
        }
    }

    override fun onDestroy() {
        // Unregistered before super so the connectivity service stops calling back into this
        // activity; this pairs with the registration in onCreate.
        networkCallback?.let { (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it) }
        super.onDestroy()
    }

    private fun showTab(itemId: Int) {
        // menu_home and any unknown id both fall to ClientStoreFragment. Each call makes a new
        // instance, so a tab keeps no fragment state between selections.
        val fragment: Fragment = when (itemId) {
            R.id.menu_library -> LibraryFragment.Factory.newInstance(null, null, null)
            R.id.menu_bookshelf -> HomeFragment()
            R.id.menu_search -> SearchFragment()
            R.id.menu_settings -> SettingsFragment()
            else -> ClientStoreFragment()
        }
        replaceFragment(fragment)
    }

    /** Runs [onGranted] once the fine location permission is held; asks for it first if not. */
    fun checkLocationPermission(onGranted: () -> Unit) {
        // When the permission is already held the continuation runs synchronously, inside the
        // caller.
        if (ContextCompat.checkSelfPermission(this, permissionLazy.value) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
        } else {
            afterLocationCheck = onGranted
            // The answer comes back in onRequestPermissionsResult under the same request code.
            requestPermissions(arrayOf(permissionLazy.value), requestCodeLazy.value)
        }
    }

    /**
     * Only the location request code runs the continuation, and grantResults are not read. The
     * continuation is cleared before it is invoked, so a repeated result cannot run it twice.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Content loads with or without a location; only the location itself needs the grant.
        if (requestCode == REQUEST_LOCATION_PERMISSION_ID) afterLocationCheck?.also { afterLocationCheck = null }?.invoke()
    }

    /**
     * Takes the last known location, refreshes the token of the active library, then opens what
     * the intent names: a deep link's library, or the content of a deep link or a push message.
     */
    @SuppressLint("MissingPermission")
    fun loadLocationAndContent() {
        // Checked again because this can run after the user denied the request. @SuppressLint only
        // silences the lint warning for getLastKnownLocation.
        if (ContextCompat.checkSelfPermission(this, permissionLazy.value) == PackageManager.PERMISSION_GRANTED) {
            val lm = getSystemService(LOCATION_SERVICE) as LocationManager
            // Only enabled providers are asked, and only for their cached fix; no new fix is
            // requested, so the value may be old or null.
            lastLocation = lm.getProviders(true).firstNotNullOfOrNull { lm.getLastKnownLocation(it) }
        }
        val deepLinkPrefix = intent.getStringExtra("deep-link-client-prefix")
        // Both a prefix and a content id are required; for example a prefix with an empty content
        // id takes the else branch and refreshes the stored library instead.
        if (!deepLinkPrefix.isNullOrEmpty() && !intent.getStringExtra("deep-link-content-id").isNullOrEmpty()) {
            // The prefix is blanked rather than removed, so a later call with the same intent,
            // such as after recreation, finds it empty and takes the else branch.
            intent.putExtra("deep-link-client-prefix", "")
            showProgress()
            // Launched in the view model's scope, which outlives a configuration change and is
            // cancelled when the view model is cleared. The progress bar shown just before stays
            // until other code hides it.
            mainVm.viewModelScope.launch {
                selectedClientTokenCoroutine(deepLinkPrefix, getString(R.string.txt_session_expired), mainVm)
            }
        } else {
            // A stored prefix of the literal text "null" is treated as no prefix, so refreshToken
            // gets a real null.
            mainVm.refreshToken(SessionPrefs.getPref("pref_prefix").takeIf { it != "null" })
        }
        // A backup id is opened before a notification id, and both open if both are present.
        openContentFromIntent("back-up-details-page-content-id", "back-up-details-page-content-type", "back-up-details-page-license-type")
        openContentFromIntent("notification-content-id", "notification-content-type", "notification-license-type")
    }

    private fun openContentFromIntent(idKey: String, typeKey: String, licenseKey: String) {
        // An absent or empty id means nothing to open. Otherwise the id extra is removed so a
        // later call with the same intent does not open it again.
        val contentId = intent.getStringExtra(idKey)
        if (contentId.isNullOrEmpty()) return
        intent.removeExtra(idKey)
        // A missing type defaults to "ebook".
        val contentType = intent.getStringExtra(typeKey) ?: "ebook"
        val licenseType = intent.getStringExtra(licenseKey)
        val content = ContentModel(contentId = contentId, contentType = contentType)
        // Only an ebook with a licence extra goes to book details, with an unknown licence key
        // falling back to PRIVATE. A podcast, or an ebook without a licence extra, goes to content
        // details, with resultLauncher receiving its result.
        if (contentType == "ebook" && licenseType != null) {
            openBookDetails(content, listOf(contentId), null, LicenseType.LOOKUP[licenseType] ?: LicenseType.PRIVATE)
        } else {
            openContentDetails(content, listOf(contentId), null, resultLauncher)
        }
    }

    fun showProgress() {
        binding.titleText.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.titleText.visibility = View.GONE
    }

    /** The home tab shows its own loading state, so the bar shows on the other tabs only. */
    fun showProgressIfNotHome() {
        // The home tab is the store fragment; on any other tab the shared bar is shown.
        if ((binding.authorText as BottomNavViewDayNight).selectedItemId != R.id.menu_home) showProgress()
    }

    fun restartActivity() = relaunchActivity(MainActivity::class.java)

    /** The library no longer accepts the member: the session is wiped and the app starts over. */
    fun verifyLibraryActivation() = showSyncError { resetAppData() }

    fun showSingleButtonDialog(
        title: String,
        subtitle: String,
        dismissible: Boolean,
        yesCallback: (android.content.DialogInterface) -> Unit
    ) = app.listeners.showSingleButtonDialog(this, title, subtitle, dismissible, yesCallback)

    /** The library's logo on the home or Library tab: the member's libraries, fetched, open the switch sheet. */
    override fun onAction() {
        // Fetched on the IO dispatcher in the view model's scope; ShowResultList receives the list
        // of the member's libraries.
        mainVm.viewModelScope.launch(Dispatchers.IO) { mainVm.getRegisteredClientsForTask(ShowResultList(this@MainActivity)) }
    }

    /**
     * Copied into an ArrayList for newInstance. onCreate passes true only when sign-in brought
     * more than one library.
     */
    fun showClientSwitchSheet(clients: List<ClientListResponse.Client>, firstLogin: Boolean = false) =
        SwitchProfileSheet.newInstance(ArrayList(clients), false, firstLogin).show(supportFragmentManager, "client-list")

    /** A library row of the switch sheet: its token becomes the session's, and Main restarts on it. */
    override fun onSearchSubmitted(searchByKey: String, searchByValue: String, isPublic: Boolean) = mainVm.refreshToken(searchByKey, true)

    /** A library picked in the add-library sheet (ClientListBottomSheet observes the selection). */
    override fun onClientPicked(client: ClientListResponse.Client) =
        SetSelectedClientForRegisterCoroutine(ViewModelProvider(this, ClientListViewModelFactory2())[ClientListViewModel2::class.java], client).run()

    /**
     * Typing in the library list filters through the register view model; the no-op overrides
     * below are listener methods this activity does not act on.
     */
    override fun onSearchTextChanged(keyword: String) = registerVm.setTextFilter(keyword)
    override fun onClientUpdated(clientId: String?, clientName: String?, updatedAt: String?) = Unit
    override fun onClientSelected(clientId: String?, clientName: String?) = Unit
    override fun onClientRegistered(clientId: String?, clientName: String?) = Unit
    override fun onCancel() = Unit
    override fun onNavigateBack() = Unit

    /** After the tutorial: the library's startup popup, shown once the overlay is gone. */
    fun showReadingPolicyDialog() = showStartupPopup(this)

    /** A success dialog closed by itself: reload what the member holds. */
    fun onDialogAutoDismissed() = mainVm.refreshLicenses()

    /**
     * The page title is the first item's toString, or null when the list is empty; the same holds
     * for the free variant below.
     */
    fun openRentCategoryContent(category: String, items: List<Any>) =
        openSubcategory(category, LicenseType.RENT, pageTitle = items.firstOrNull()?.toString())

    fun openFreeCategoryContent(category: String, items: List<Any>) =
        openSubcategory(category, LicenseType.FREE, pageTitle = items.firstOrNull()?.toString())

    /** A home section's "see all" ("RENT" or "FREE" licence): its list, or the free categories. */
    override fun <T> showDialog(item: SectionItem<T>) {
        // Any licence other than "RENT" or "FREE" is ignored, as is any segment type not listed
        // below.
        val rent = item.licenseType == "RENT"
        if (!rent && item.licenseType != "FREE") return
        when (item.segmentType) {
            "ALL_CONTENT" -> libraryVm.viewModelScope.launch(Dispatchers.IO) {
                // ListBooksFreeContinuation receives the launched coroutine's scope, while
                // ListBooksFetch is only invoked.
                if (rent) ListBooksFetch(libraryVm)() else ListBooksFreeContinuation(libraryVm)(this)
            }
            "RENTABLE_CONTENT" -> libraryVm.viewModelScope.launch(Dispatchers.IO) { RentableContentsFetch(libraryVm, item.sectionTitle)() }
            "CATEGORY_CONTENT" -> (item.sectionData.firstOrNull() as? ContentModel)?.categoryId?.let {
                (if (rent) ApplyFilterList(this, listOf(item.sectionTitle), it) else ApplyCategoryList(this, listOf(item.sectionTitle), it))()
            }
            "CATEGORY" -> if (!rent) openFreeCategories(item.sectionTitle, false, null)
            // The library's own podcasts or videos, as the section's contents are.
            "CUSTOM_CONTENT" -> when ((item.sectionData.firstOrNull() as? ContentModel)?.contentType) {
                "podcast" -> openPodcastList(item.sectionTitle, null)
                "video" -> openVideoList(item.sectionTitle, null)
            }
            "SUBSCRIPTION_CONTENT" -> (item.sectionData.firstOrNull() as? ContentModel)?.let {
                // The set type comes from the section's first content; an empty section, or a
                // first item that is not a ContentModel, fetches nothing. CATEGORY_CONTENT above
                // follows the same rule for its category id, and CATEGORY acts only for FREE.
                libraryVm.viewModelScope.launch(Dispatchers.IO) { ListAllSetsFetch(libraryVm, it.setType, item.sectionTitle)() }
            }
        }
    }

    /** A cover of a home section opens the title's details, as the content lists do. */
    override fun shareBook(book: ContentModel?, list: List<String>?, view: View?) = openContentDetails(book, list, view, resultLauncher)

    /** A category tile of a home section opens the category's subcategories, which that screen loads. */
    override fun showSheet(item: CategoryItem) {
        // A tile without a category id does nothing. A tile without a licence type opens as RENT,
        // and so does a key missing from LicenseType.LOOKUP.
        val categoryId = item.categoryId ?: return
        when (item.contentType) {
            "podcast", "video" -> onItemClick(categoryId, item.contentType)
            else -> openSubcategory(categoryId, item.licenseType?.let { LicenseType.LOOKUP[it] } ?: LicenseType.RENT, pageTitle = item.categoryName)
        }
    }

    /**
     * The banner's intent is started as given, with no check of its target.
     */
    override fun handleBannerIntent(intent: Intent) = startActivity(intent)

    /** The information screen deleted the account (RESULT_OK): the session ends as a logout's does. */
    override fun onSettingsDismissed() = resetAppData()

    override fun onTokenInjected(token: String) {
        // The token is stored before the refresh is started; refreshToken is called with no
        // prefix.
        SessionPrefs.putPref("pref_access_token", token)
        mainVm.refreshToken()
    }

    /** The categories page: a section's "see more" (its title [id]) opens the categories of its type ([name]). */
    override fun onShowMore(id: String?, name: String?) = openCategory(name ?: "ebook", id)

    /** The categories page: a category ([id], of content type [name]) opens its subcategories. */
    override fun onItemClick(id: String?, name: String?) {
        // A null id does nothing. A null or unknown content type opens the client subcategory
        // screen.
        id ?: return
        when (name) {
            "podcast" -> openPodcastSubcategory(id)
            "video" -> openVideoSubcategory(id, null)
            else -> openClientSubcategory(id)
        }
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to run the stored location continuation.
         */
        const val REQUEST_LOCATION_PERMISSION_ID = 1001
    }
}
