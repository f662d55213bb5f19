/*
 * The tab's HomeViewModel and MainViewModel come from the activity, so other screens of that
 * activity share their LiveData; one StatisticsViewModel is scoped to this fragment. Each LiveData
 * emission goes to a small handler built with this fragment, and those handlers call back into the
 * public methods here. A title tap either starts a download or, for a downloaded title, first
 * restores the reading position and then fetches its password, whose answer comes back through
 * licenseInfo. The pending fields record the last tapped title before that asynchronous work
 * starts.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.response.ReadingGoalPresetResponse
import api.response.ReadingSession
import app.belnotra.FragmentActions
import app.content.LicenseType
import app.content3.License
import app.content3.Password
import app.content3.Reading
import app.listeners.FragmentClickHandler
import app.listeners.LicenseThreeChoiceDialog
import app.listeners.LicenseTwoChoiceDialog
import api.response.SyncReadingResponse
import app.main.MainViewModel
import app.main.SyncReadingOptionCoroutine
import app.main.MainViewModelFactory
import app.main.getNewContent
import app.model.BookDownloadingModel
import app.session.SessionPrefs
import app.statistics.ReadingGoalDialog
import app.statistics.ReadingGoalPresetTask
import app.statistics.StatisticsViewModel
import app.statistics.StatisticsViewModelFactory
import app.ui.binding.FragmentHomeBinding
import com.melnetec.ebookreader.database.ReadingPositionDatabase
import com.telvatix.elibrary.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The bookshelf tab: the member's licences with their downloads, the recently read titles and
 * the reading statistics. Tapping a downloaded title opens it; the list refreshes from the
 * lending service on a swipe.
 */
class HomeFragment : Fragment(), RecentlyReadListener, ProgressListener {

    /**
     * These are set in onCreateView and onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHomeBinding
    lateinit var homeVm: HomeViewModel
    lateinit var mainVm: MainViewModel
    lateinit var memberBooksAdapter: MemberBooksAdapter
    lateinit var recentlyReadAdapter: RecentlyReadAdapter

    /**
     * Starts as RECENT. A swipe sets REFRESH, and nothing in this class sets it back.
     */
    var syncMode = SyncMode.RECENT
    /**
     * onItemActionSelected, onBookOpened and onBookDeleted write the pending values before their
     * asynchronous work starts, so anything holding this fragment can tell which title a later
     * answer belongs to.
     */
    var pendingLicenseId: String? = null
    var pendingLicense: License? = null
    var pendingView: View? = null
    var readingSession: ReadingSession? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // Both view models are keyed to the activity, so they outlive this view and are shared
        // with the activity's other fragments.
        homeVm = ViewModelProvider(activity, HomeViewModelFactory(activity.application, ""))[HomeViewModel::class.java]
        mainVm = ViewModelProvider(activity, MainViewModelFactory(activity.application))[MainViewModel::class.java]
        memberBooksAdapter = MemberBooksAdapter(this, this)
        recentlyReadAdapter = RecentlyReadAdapter(this)
        binding.memberBooksRecycler.layoutManager = LinearLayoutManager(context)
        binding.memberBooksRecycler.adapter = memberBooksAdapter
        binding.recentlyReadRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recentlyReadRecycler.adapter = recentlyReadAdapter
        binding.editText.addTextChangedListener(SearchTextWatcher(this))
        binding.clearButton.setOnClickListener(FragmentClickHandler(1, this))
        // REFRESH is set before the calls, so whatever reacts to them already sees it. New content
        // is fetched on IO, and today's reading time reloads along with the list.
        binding.swipeRefresh.setOnRefreshListener {
            syncMode = SyncMode.REFRESH
            mainVm.refreshLicenses()
            mainVm.viewModelScope.launch(Dispatchers.IO) { mainVm.getNewContent() }
            loadTodayReadingTime()
        }

        // Observing with the view's lifecycle stops delivery when the view is destroyed. A
        // recreated view then registers fresh observers without doubling the old ones.
        val owner = viewLifecycleOwner
        // Every emission builds a new handler around this fragment and invokes it with the value.
        homeVm.downloads.observe(owner) { MemberBooksUpdater(this)(it) }
        homeVm.files.observe(owner) { FilteredListUpdater(this)(it) }
        homeVm.loading.observe(owner) { DeleteFileResultHandler(this)(it) }
        homeVm.bookDetail.observe(owner) { DownloadResultLambda(this)(it) }
        homeVm.uiState.observe(owner) { ProgressUpdateLambda(this)(it) }
        homeVm.returnResult.observe(owner) { ReturnLicenseResultHandler(this)(it) }
        // A null value counts as false.
        homeVm.licenseReturned.observe(owner) { RefreshingStateHandler(this)(it == true) }
        homeVm.licenseInfo.observe(owner) { SharedTransitionCallback(this)(it) }
        homeVm.lastSyncTime.observe(owner) { DurationFormatter(this)(it) }
        mainVm.purchaseState.observe(owner) { ReadingStatsTextHandler(this)(it) }
        mainVm.isRefreshing.observe(owner) { RefreshStateUpdater(this)(it) }
        mainVm.licenseState.observe(owner) { StopRefreshHandler(this)(it) }
        // The reading-goal line opens the goal presets; the answer shows the goal sheet (scoped here, so a new tab does not show it again).
        val statsVm = ViewModelProvider(this, StatisticsViewModelFactory())[StatisticsViewModel::class.java]
        statsVm.readingGoalLiveData.observe(owner) { MemberBooksResultHandler(this)(it) }
        binding.statsText.setOnClickListener { statsVm.viewModelScope.launch(Dispatchers.IO) { ReadingGoalPresetTask(statsVm, true).run() } }
        // A goal saved in the goal sheet (the activity's StatisticsViewModel) reaches the goal line and the statistics sheet through the licences' sync.
        ViewModelProvider(activity, StatisticsViewModelFactory())[StatisticsViewModel::class.java].statisticsLiveData.observe(owner) {
            // Only a status of exactly true reloads; null or false leaves the list as it is.
            if (it.status == true) mainVm.refreshLicenses()
        }
        // Runs on every view creation, so coming back to the tab reloads the licences and today's
        // reading time.
        mainVm.refreshLicenses()
        loadTodayReadingTime()
    }

    /** Today's reading time from the statistics service, shown in durationText through lastSyncTime. */
    fun loadTodayReadingTime() {
        // Launched on IO so the statistics request stays off the main thread.
        homeVm.viewModelScope.launch(Dispatchers.IO) { StatisticTimeLoader(null, homeVm) }
    }

    /** Shows the empty text when the member holds no licence. */
    fun updateEmptyState() {
        binding.recentlyReadEmpty.isVisible = memberBooksAdapter.itemCount == 0
    }

    /** The clear button: empties the search box, which shows the whole shelf again. */
    fun clearSearch() {
        binding.editText.text = null
        memberBooksAdapter.filter.filter("")
    }

    fun updateRecentlyRead(books: List<Reading>) {
        // The header and the list are both shown on every submit, even when the list is empty.
        binding.recentlyReadHeader.isVisible = true
        binding.recentlyReadRecycler.isVisible = true
        recentlyReadAdapter.submitList(books)
    }

    fun showReadingGoalDialog(goals: List<ReadingGoalPresetResponse.ReadingGoalPreset>) {
        ReadingGoalDialog().apply {
            // The key must match the one ReadingGoalDialog reads. The goals are copied into an
            // ArrayList because putParcelableArrayList takes only that type.
            arguments = Bundle().apply { putParcelableArrayList("reading-goal-preset", ArrayList(goals)) }
        }.show(childFragmentManager, "reading-goal")
    }

    /** Opens a downloaded title in the reader through its cover screen. */
    fun openBook(license: License, view: View, password: Password) {
        // Passes along the password's salt, the stored primary colour and the licence's expiry
        // date.
        FragmentActions.openBookCover(
            this, license, view, password.salt, true,
            SessionPrefs.getPref("pref_color_primary"), license.expireDate
        )
    }

    /**
     * A linear search of the current downloads. Returns null when the LiveData has no value yet or
     * no licence has that id.
     */
    private fun findLicense(licenseId: String) = homeVm.downloads.value?.firstOrNull { it.licenseId == licenseId }

    override fun onItemSelected(position: Int) {
        binding.memberBooksRecycler.scrollToPosition(position)
    }

    /** A tapped title: a downloaded one opens with its stored password (through licenseInfo), any other is downloaded. */
    override fun onItemActionSelected(action: Int, cover: ImageView, licenseId: String, playlist: String) {
        // The pending values are set before the branch, so the download path and the open path
        // both leave them in place.
        pendingView = cover
        pendingLicense = findLicense(licenseId)
        pendingLicenseId = licenseId
        val license = pendingLicense
        // A title missing from downloads takes the open path below; a null license only skips the
        // position sync. For example, a found licence that is not downloaded, and whose
        // licenseType the lookup does not know, is downloaded as RENT.
        if (license != null && !license.isDownloaded()) {
            val type = LicenseType.LOOKUP[license.licenseType] ?: LicenseType.RENT
            // The progress entry is added before the coroutine starts, so the row is tracked from
            // the first callback.
            memberBooksAdapter.downloads.add(BookDownloadingModel(licenseId, action, this))
            // viewModelScope without a dispatcher runs on the main thread. The sample flag is true
            // only for SAMPLE.
            homeVm.viewModelScope.launch { DownloadContentCoroutine(homeVm, type == LicenseType.SAMPLE, license.fileType, type, licenseId, license.contentId, this@HomeFragment)(this) }
            return
        }
        homeVm.viewModelScope.launch(Dispatchers.IO) {
            // The position is restored before the password is requested, so a synced position is
            // already stored when that request goes out.
            license?.let { syncReadingPosition(it) }
            LicensePasswordFetch(homeVm, licenseId)()
        }
    }

    /** A title with no reading on this device (a fresh install) opens where the member's other device left it. */
    private suspend fun syncReadingPosition(license: License) {
        // A reading already stored for this licence wins; the remote one is fetched only when none
        // exists.
        val dao = ReadingPositionDatabase.getInstance(homeVm.getApplication()).readingPositionDao()
        if (dao.getReadingsByContentId(license.licenseId).isNotEmpty()) return
        var synced: SyncReadingResponse? = null
        // The answer arrives through the lambda into synced. A missing user id is sent as an empty
        // string.
        SyncReadingOptionCoroutine(SessionPrefs.getUserId() ?: "", SessionPrefs.getPref("pref_uuid"), license.licenseId, { synced = it }, mainVm).run()
        // Needs a status of exactly true and a non-null locator; otherwise nothing is stored.
        val remote = synced?.takeIf { it.status == true && it.data?.locator != null } ?: return
        // Only a fileType of exactly pdf is stored as a PDF document; any other value is stored as
        // EPUB.
        dao.insert(if (license.fileType == "pdf") remote.toPdfDocument(license.licenseId) else remote.toEpubDocument(license.licenseId))
    }

    /**
     * A cover tap behaves exactly like action 0.
     */
    override fun onCoverClicked(cover: ImageView, licenseId: String, playlist: String) =
        onItemActionSelected(0, cover, licenseId, playlist)

    override fun onBookOpened(licenseId: String, playlist: String, fileNameNew: String) {
        pendingLicenseId = licenseId
    }

    override fun onCoverLoaded(image: ImageView, licenseId: String) {
        // The name is unique per licence, so a transition can pick out this cover among all the
        // rows.
        image.transitionName = "book-cover-$licenseId"
    }

    override fun onBookShared(licenseId: String, playlist: String, coverImage: String) {
        // Only the title text is shared. An id not found in downloads does nothing.
        val title = findLicense(licenseId)?.title ?: return
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, title), null))
    }

    /** Returns the licence to the library once the member confirms. */
    override fun onBookDeleted(licenseId: String, playlist: String, coverImage: String) {
        val license = findLicense(licenseId) ?: return
        pendingLicenseId = licenseId
        // The licence is returned only from the confirm lambda; until then it stays held.
        FragmentActions.showReturnEbook(this, license.title) {
            homeVm.returnLicense(licenseId, LicenseType.LOOKUP[license.licenseType] ?: LicenseType.RENT)
        }
    }

    /** A long-pressed title: return it or see its reading stat, and delete its file once downloaded. */
    override fun onItemLongClick(title: String, licenseId: String, licenseType: String) {
        val downloaded = findLicense(licenseId)?.isDownloaded() == true
        // The choice order depends on the dialog. A downloaded title offers return, delete file
        // and reading stat; any other title offers return and reading stat. So index 1 means
        // delete in one dialog and reading stat in the other.
        val choices = if (downloaded) arrayOf(getString(R.string.dialog_return), getString(R.string.BookShelf_DeleteFileBtn), getString(R.string.BookShelf_ReadingStatBtn))
            else arrayOf(getString(R.string.dialog_return), getString(R.string.BookShelf_ReadingStatBtn))
        val dialog = if (downloaded) LicenseThreeChoiceDialog() else LicenseTwoChoiceDialog()
        dialog.arguments = Bundle().apply {
            putString("license-title", title)
            putString("dialog-title", title)
            putString("license-id", licenseId)
            putString("license-type", licenseType)
            putStringArray("dialog-choice", choices)
        }
        dialog.show(childFragmentManager, "license-choice")
    }

    /** Download progress comes from the IO thread; the bookshelf row shows it through uiState. */
    override fun onProgressChanged(percentage: Float, licenseId: String) {
        // Each progress callback launches its own main-thread coroutine.
        homeVm.viewModelScope.launch(Dispatchers.Main) { updateProgress(homeVm, licenseId, percentage) }
    }

    companion object {
        @JvmField
        val clinitMarker = 0
    }
}
