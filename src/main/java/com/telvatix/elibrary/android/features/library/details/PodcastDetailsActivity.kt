/*
 * Drives a podcast details screen. onCreate binds every view by hand and takes the podcast from
 * intent extras or from JSON kept in PlaybackPrefs. It then observes two view models and
 * PlaybackPrefs' LiveData, requests details by content id and fills the header through
 * bindPodcast. Playback starts in onPlayClick: a sample episode starts PlaybackServiceImpl
 * directly, while a rented one asks the details view model for a stream path. Row play icons
 * change only through view holders found by adapter position. binding and podcastDetailsVm are set
 * in onCreate and must exist before onNewIntent or any click handler runs.
 */
package com.telvatix.elibrary.android.features.library.details

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.listeners.ThemedActivity
import app.library.category.ActionButtonClickListener
import app.library.category.CategoryViewModel
import app.library.category.CategoryViewModelFactory
import app.library.category.NavigationClickListener
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.details.audiobook.PlaybackServiceImpl
import app.content2.ContentModel
import app.content2.Episode
import databinding.EpubSettings
import app.catalog.InsetsListener
import json.JsonMapper as JsonConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui2.ActionClickListener
import app.ui2.ClickDispatcher
import app.ui2.ClickHandler
import app.ui2.MenuClickListener
import app.notify.PlaybackPrefs
import app.library.details.MultiClickListener
import app.library.details.PagingToggleClickListener
import app.library.details.PodcastBookingResultHandler
import app.library.details.PodcastDetailsInfoHandler
import app.library.details.PodcastDetailsLoadedHandler
import app.library.details.PodcastDetailsLoadingObserver
import app.library.details.PodcastDetailsPlaybackHandler
import app.library.details.PodcastDetailsRefreshHandler
import app.library.details.PodcastDetailsSearchHandler
import app.library.details.PodcastDetailsStateHandler
import app.library.details.PodcastDetailsUrlLambda
import app.library.details.PodcastDetailsViewModel
import app.library.details.PodcastDetailsViewModelFactory
import app.library.details.PodcastLoadingObserver
import app.library.details.PodcastResultHandler
import app.library.details.PodcastDetailsPlaybackHandler2 as PodcastSubscriptionHandler
import app.library.details.ReadingModeClickListener
import app.rental.ui.bindQueueState
import app.content.PlaybackState
import app.media.NetworkUtils
import app.media.addSharedElementEndListener
import app.media.hideSystemBars as applyDarkCoverStatusBar
import app.media.setLightStatusBar as applyLightCoverStatusBar
import app.media.setStatusBarColor2 as applyStatusBarColor
import app.media.getParcelableCompat
import app.media.isEllipsized
import app.media.loadCoverWithPalette
import app.media.loadImage
import app.media.toSpannedHtml

/**
 * Acts as listener for EpisodeAdapter and PodcastDetailsSheet; the overridden callbacks below
 * route into onPlayClick and showEpisodeSheet.
 */
class PodcastDetailsActivity : ThemedActivity(),
    EpisodeAdapter.EpisodeActionListener,
    PodcastDetailsSheet.PodcastDetailsListener {

    /**
     * Assigned in onCreate from views found by hand. Every other method reads it, onNewIntent
     * included, and access before onCreate throws.
     */
    lateinit var binding: EpubSettings
    lateinit var podcastDetailsVm : PodcastDetailsViewModel
    /**
     * Null until onCreate stores the category view model after attaching its observers.
     */
    @JvmField var categoryVm : CategoryViewModel? = null
    /**
     * While null, clearEpisodeHighlights and setActiveEpisodeState return without touching any
     * row.
     */
    var episodeAdapter : EpisodeAdapter? = null
    /**
     * Last sheet created by showEpisodeSheet; it is reused in place while still added to the
     * fragment manager.
     */
    var bottomSheet : PodcastDetailsSheet? = null

    /**
     * Podcast being shown. While it is null, bindPodcast does nothing and onCreate takes the
     * resume-id path.
     */
    @JvmField var podcast : ContentModel? = null
    /**
     * Written by updateRentalButtons; a RENTED status is stored as PLAY.
     */
    @JvmField var rentalState: PlaybackState? = null
    @JvmField var pendingEpisodeId: String? = null
    /**
     * Set in onCreate when the requested podcast is the active one in PlaybackPrefs, and set
     * whenever a different resume id triggers a reload.
     */
    var reloadPending = false
    /**
     * Set by the cover palette callback in bindPodcast and read when the shared-element transition
     * ends; it stays false until that callback runs.
     */
    var isDarkCover = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent. The root is later cast to LinearLayout, so the layout's top
        // view must be one or the cast throws.
        val view = layoutInflater.inflate(R.layout.activity_podcast_details, null, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun <T : View> requireChildView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnBack = requireChildView<ImageView>(R.id.btnBack)
        val btnRentBottom = requireChildView<Button>(R.id.btnRentBottom)
        val btnRentalState = requireChildView<Button>(R.id.btnRentalState)
        val btnToggleDescription = requireChildView<Button>(R.id.btnToggleDescription)
        val categoryPart = requireChildView<LinearLayout>(R.id.categoryPart)
        val detailsPart = requireChildView<ConstraintLayout>(R.id.detailsPart)
        val dummyRoot = requireChildView<NestedScrollView>(R.id.dummyRoot)
        // Looked up only so that a missing fragment container fails here; the view itself is not
        // kept.
        requireChildView<FrameLayout>(R.id.fragmentContainer)
        val frameCover = requireChildView<FrameLayout>(R.id.frameCover)
        val imgCollapseViewCloseBtn = requireChildView<ImageView>(R.id.imgCollapseViewCloseBtn)
        val imgCollapseViewPlayBtn = requireChildView<ImageView>(R.id.imgCollapseViewPlayBtn)
        val imgCoverSmall = requireChildView<ImageView>(R.id.imgCoverSmall)
        val imgPodcastCover = requireChildView<ImageView>(R.id.imgPodcastCover)
        val podcastCollapseView = requireChildView<LinearLayout>(R.id.podcastCollapseView)
        val progressLoading = requireChildView<ProgressBar>(R.id.progressLoading)
        val recyclerEpisode = requireChildView<RecyclerView>(R.id.recyclerEpisode)
        val txtCategory = requireChildView<TextView>(R.id.txtCategory)
        val txtCollapseViewTitle = requireChildView<TextView>(R.id.txtCollapseViewTitle)
        val txtDescription = requireChildView<TextView>(R.id.txtDescription)
        val txtEpisodeSummary = requireChildView<TextView>(R.id.txtEpisodeSummary)
        val txtPodcastChannel = requireChildView<TextView>(R.id.txtPodcastChannel)
        val txtPodcastTitle = requireChildView<TextView>(R.id.txtPodcastTitle)
        val txtSubcategory = requireChildView<TextView>(R.id.txtSubcategory)
        val root = view as LinearLayout
        // Arguments are positional, so their order must match the EpubSettings constructor.
        binding = EpubSettings(root, btnBack, btnRentBottom, btnRentalState,
            btnToggleDescription, categoryPart, detailsPart, dummyRoot,
            frameCover, imgCollapseViewCloseBtn, imgCollapseViewPlayBtn, imgCoverSmall, imgPodcastCover,
            podcastCollapseView, progressLoading, recyclerEpisode, txtCategory, txtCollapseViewTitle,
            txtDescription, txtEpisodeSummary, txtPodcastChannel, txtPodcastTitle, txtSubcategory)
        setContentView(root)

        // findViewById finds these views only after setContentView; each view gets its own
        // InsetsListener case.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.dummyRoot), InsetsListener(1))
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.podcastCollapseView), InsetsListener(0))

        // A transition name from the extras goes on the cover so it can pair with the calling
        // screen's shared element. The podcast itself comes from the parcelable extra.
        intent?.extras?.let { whenNotNull ->
            whenNotNull.getString("podcast-transition-name")?.let { transitionName ->
                binding.imgPodcastCover.transitionName = transitionName
            }
            podcast = whenNotNull.getParcelableCompat("podcast-init-data", ContentModel::class.java)
        }

        // Fallback when no parcelable podcast arrived: parse the JSON kept under a PlaybackPrefs
        // key. Any read or parse failure is logged and leaves podcast null.
        if (podcast == null) {
            podcast = try {
                val rawData = PlaybackPrefs.readString(this,
                    "pref-pending-intent-placeholder")
                JsonConverter().parse(ContentModel::class.java, rawData)
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }

        // Scoped to this activity, so the same instance comes back after a configuration change;
        // the observers below stop with the activity's lifecycle.
        val vm = ViewModelProvider(
            this, CategoryViewModelFactory()
        )
            .get(CategoryViewModel::class.java)
        // Each handler is built with this activity and wrapped in CallbackObserver, which hands
        // every new value to it.
        vm.isLoading.observe(this, CallbackObserver(PodcastLoadingObserver(this)))
        vm.podcastSubcategories.observe(this, CallbackObserver(PodcastBookingResultHandler(this)))
        categoryVm = vm

        val controller = ViewModelProvider(
            this, PodcastDetailsViewModelFactory()
        )
            .get(PodcastDetailsViewModel::class.java)
        controller.isLoading.observe(this, CallbackObserver(PodcastDetailsLoadingObserver(this)))
        controller.details.observe(this, CallbackObserver(PodcastResultHandler(this)))
        controller.podcastResponse.observe(this, CallbackObserver(PodcastDetailsInfoHandler(this)))
        controller.mediaResult.observe(this, CallbackObserver(PodcastDetailsPlaybackHandler(this)))
        // Unlike the other handlers, this one also receives the details view model itself.
        controller.isFavorite.observe(this, CallbackObserver(PodcastDetailsLoadedHandler(this, controller)))
        controller.isSubscribed.observe(this, CallbackObserver(PodcastSubscriptionHandler(this)))
        // Stored before any getPodcastDetails call below and before onNewIntent can use it.
        podcastDetailsVm = controller

        // Load the podcast details
        val requestedId = podcast?.contentId
        if (requestedId != null) {
            reloadPending = PlaybackPrefs.getActiveContentId(this) == requestedId
            podcastDetailsVm.getPodcastDetails(requestedId)
        } else {
            // With no podcast id, fall back to a resume id from the extras. Here
            // podcast?.contentId is null, so any non-empty resume id loads details, marks a reload
            // and clears the cover's transition name.
            intent?.extras?.let { whenNotNull ->
                val resumeId = whenNotNull.getString("podcast-resume-id", "")
                if (resumeId.isNotEmpty() && resumeId != podcast?.contentId) {
                    reloadPending = true
                    binding.imgPodcastCover.transitionName = ""
                    podcastDetailsVm.getPodcastDetails(resumeId)
                }
            }
        }

        // Fills the header from whatever data is already at hand; with podcast null nothing
        // changes.
        bindPodcast()

        // Each listener gets this activity and an integer case. The close button and the bottom
        // rent button share ReadingModeClickListener with case 0.
        binding.imgCollapseViewCloseBtn.setOnClickListener(ReadingModeClickListener(this, 0))
        binding.btnToggleDescription.setOnClickListener(PagingToggleClickListener(0, this))
        binding.btnBack.setOnClickListener(ActionButtonClickListener(1, this))
        binding.txtCategory.setOnClickListener(ClickHandler(2, this))
        binding.txtSubcategory.setOnClickListener(ClickDispatcher(1, this))
        binding.podcastCollapseView.setOnClickListener(NavigationClickListener(1, this))
        binding.imgCollapseViewPlayBtn.setOnClickListener(ActionClickListener(1, this))
        binding.btnRentBottom.setOnClickListener(ReadingModeClickListener(this, 0))
        binding.btnRentalState.setOnClickListener(MenuClickListener(2, this))

        // Observing PlaybackPrefs is guarded, so a failure is only logged and the screen runs
        // without playback updates.
        try {
            PlaybackPrefs.isPaused.observe(this, CallbackObserver(PodcastDetailsRefreshHandler(this)))
            PlaybackPrefs.isPlaying.observe(this, CallbackObserver(PodcastDetailsStateHandler(this)))
            PlaybackPrefs.activeContentId.observe(this, CallbackObserver(PodcastDetailsSearchHandler(this)))
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Once the shared-element transition ends, the cover frame gets a dark or light shadow
        // according to isDarkCover. If getDrawable returns null, the background stays as it was.
        addSharedElementEndListener {
            val drawableRes = if (isDarkCover) {
                R.drawable.bg_podcast_cover_shadow_dark
            } else {
                R.drawable.bg_podcast_cover_shadow
            }
            ContextCompat.getDrawable(this, drawableRes)?.let { d ->
                binding.frameCover.background = d
            }
        }
    }

    /**
     * Follows the same resume-id rule as onCreate: an empty id, or one equal to podcast.contentId,
     * is ignored. The id is read from the new intent parameter, and podcast itself is not replaced
     * here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.extras?.let { whenNotNull ->
            val requestedId = whenNotNull.getString("podcast-resume-id", "")
            if (requestedId.isNotEmpty() && requestedId != podcast?.contentId) {
                reloadPending = true
                binding.imgPodcastCover.transitionName = ""
                podcastDetailsVm.getPodcastDetails(requestedId)
            }
        }
    }

    /**
     * An empty active content id in PlaybackPrefs means nothing is active. A rented podcast's
     * buttons go back to the play label, row icons are reset, and the collapse view and bottom
     * rent button are hidden.
     */
    override fun onResume() {
        super.onResume()
        if (PlaybackPrefs.getActiveContentId(this).isEmpty()) {
            if (podcast?.rentalStatus == "Rented") {
                updateRentButtonLabels(false)
            }
            clearEpisodeHighlights()
            hideRentControls()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, clearing the progress bar each time the activity becomes visible
        // again.
        hideLoading()
    }

    fun hideRentControls() {
        binding.podcastCollapseView.visibility = View.GONE
        binding.btnRentBottom.visibility = View.GONE
    }

    override fun onDetailsClick(e : Episode) {
        // forceShow is true, so the sheet opens even when isDownloaded holds true.
        showEpisodeSheet(e, true)
    }

    /**
     * Selecting a row behaves exactly like pressing its play button.
     */
    override fun onEpisodeSelected(episode : Episode) {
        onPlayClick(episode)
    }

    override fun onPlayClick(episode : Episode?) {
        // Tapping the episode that PlaybackPrefs lists as active toggles it through the collapse
        // view's play button instead of restarting it.
        val isPlaying = PlaybackPrefs.getActiveEpisodeId(this) == episode?.episodeId
        if (isPlaying) {
            binding.imgCollapseViewPlayBtn.performClick()
            return
        }

        // Without a network connection the tap is dropped silently, before any icon changes.
        if (!NetworkUtils.isNetworkConnected(this)) {
            return
        }

        // Resets the previously active row and then every laid-out row to the play icon. Failures
        // are only logged, so playback can still start.
        try {
            setActiveEpisodeState(false)
            clearEpisodeHighlights()
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }

        // A sample episode skips the rental check: it is marked active, a null fileUrl becomes
        // empty, and the service starts directly.
        if (episode != null && episode.episodeId == "Sample") {
            try {
                setActiveEpisodeState(true)
                episode.fileUrl = episode.fileUrl ?: ""
                startPlaybackService(episode)
            } catch (ignored: Throwable) {
                ignored.printStackTrace()
            }
            return
        }

        // A null episode stops here, after the icons were already reset.
        episode ?: return

        try {
            // Only rented episodes start streaming; any other status ends with all icons reset.
            // The UI switches to the rented state before the !! reads, so a missing podcast id,
            // episode id or token throws after that switch and is only logged.
            if (episode.rentalStatus == "Rented") {
                setActiveEpisodeState(true)
                showRentedState(episode)
                val controller = podcastDetailsVm
                val podcastId = episode.podcastId!!
                val episodeId = episode.episodeId!!
                val authToken = episode.authToken!!
                val onStreamPath = PodcastDetailsUrlLambda(episode, this)
                // The stream path is fetched on Dispatchers.IO inside the view model's scope, so
                // the request survives a recreation of this activity. PodcastDetailsUrlLambda,
                // built with the episode and this activity, is passed as the callback.
                controller.viewModelScope.launch(Dispatchers.IO) {
                    controller.getContentStreamPath(episodeId, authToken, podcastId, onStreamPath)
                }
            }
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows not currently laid out, so only
     * visible PlayIconViewHolder rows are switched back to the play icon.
     */
    fun clearEpisodeHighlights() {
        try {
            episodeAdapter?.let { adapter ->
                val handlePostWindowEnd: (Int) -> Unit = { index ->
                    val p = binding.recyclerEpisode.findViewHolderForAdapterPosition(index)
                    if (p is PlayIconViewHolder) {
                        p.updatePlayIcon(false)
                    }
                }
                // Visits every adapter index: 50 episodes mean 50 lookups even when only 6 rows
                // are on screen.
                adapter.episodes.forEachIndexed { index, _ ->
                    handlePostWindowEnd.invoke(index)
                }
            }
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
    }

    fun bindPodcast() {
        podcast?.let { currentPodcast ->
            val coverUrl = podcast?.coverImage.orEmpty()
            // The palette callback delivers a pair, with the background colour first and the text
            // colour second; both tint the header.
            binding.imgPodcastCover.loadCoverWithPalette(
                coverUrl,
                j6_2.b(4),
                callback = {
                    val backgroundColor = it.first
                    val textColor = it.second
                    binding.imgPodcastCover.invalidate()
                    val isDark = ColorUtils.calculateLuminance(backgroundColor) < 0.15f
                    isDarkCover = isDark
                    if (isDark) {
                        applyDarkCoverStatusBar()
                    } else {
                        applyLightCoverStatusBar()
                    }
                    applyStatusBarColor(backgroundColor)
                    with(binding) {
                        // The back arrow is drawn in the text colour, while its background takes
                        // the same colour as detailsPart.
                        btnBack.drawable.colorFilter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN)
                        btnBack.background.colorFilter = PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP)
                        detailsPart.setBackgroundColor(backgroundColor)
                        txtDescription.setTextColor(textColor)
                        txtPodcastTitle.setTextColor(textColor)
                        txtPodcastChannel.setTextColor(textColor)
                        btnToggleDescription.setTextColor(textColor)
                    }
                })
            // The small cover uses the same URL, without palette extraction.
            binding.imgCoverSmall.loadImage(coverUrl)
            val channel = podcast?.channelName.orEmpty()
            binding.txtPodcastChannel.text = channel

            // Holds the podcast title, or empty when title is null.
            val subcategoryLabel = currentPodcast.title.orEmpty()
            binding.txtPodcastTitle.text = subcategoryLabel

            // Builds "<count> Ep. • <duration>". Count 12 with "1:30:00" gives "12 Ep. • 1h 30m";
            // with "45:10" it gives "12 Ep. • 45m", dropping the second part; with "90" it gives
            // "12 Ep. • " because there is no colon. A null count or duration yields an empty
            // summary.
            val episodeAmount1 = podcast?.run {
                val count = episodeAmount
                val duration = duration
                if (count == null || duration == null) "" else {
                    val episodesText = "$count Ep. • "
                    val durationText = try {
                        if (duration.contains(":")) {
                            val parts = duration.split(":")
                            when (parts.size) {
                                2 -> "${parts[0]}m"
                                3 -> "${parts[0]}h ${parts[1]}m"
                                else -> ""
                            }
                        } else ""
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        ""
                    }
                    episodesText + durationText
                }
            } ?: ""
            binding.txtEpisodeSummary.text = episodeAmount1

            // Hidden on every bind, before the rental buttons are updated below.
            binding.btnRentBottom.visibility = View.GONE

            val subcategoryName = podcast?.subcategoryName.orEmpty()
            val hasSubcategory = subcategoryName.isNotEmpty()
            val categoryName = podcast?.categoryName.orEmpty()
            val hasCategory = categoryName.isNotEmpty()

            // The category row is only ever shown here, never hidden, so with both names empty it
            // keeps its layout visibility.
            if (hasCategory || hasSubcategory) {
                binding.txtSubcategory.text = subcategoryName
                binding.txtCategory.text = categoryName

                // Equal texts hide the category, so category and subcategory both "Science" show
                // only the subcategory. An empty category beside a non-empty subcategory differs
                // from it, so the empty txtCategory stays visible.
                binding.txtCategory.visibility =
                    if (binding.txtSubcategory.text == binding.txtCategory.text) View.GONE else View.VISIBLE
                binding.categoryPart.visibility = View.VISIBLE
            }

            val desc = podcast?.description.orEmpty()
            if (desc.isNotEmpty()) {
                desc.toSpannedHtml().let { htmlText ->
                    binding.txtDescription.text = htmlText
                    binding.txtDescription.visibility = View.VISIBLE

                    // A toggle is needed when maxLines is above 3 or isEllipsized() reports true;
                    // the or operator evaluates both sides.
                    val needsToggle = binding.txtDescription.run {
                        val maxLines = maxLines
                        (maxLines > 3) or isEllipsized()
                    }

                    // Holds the toggle's visibility. With a toggle the text loses its bottom
                    // padding; without one it gets j6_2.b(16) at the bottom.
                    val paddingHeight = if (needsToggle) {
                        binding.txtDescription.setPadding(0, 0, 0, 0)
                        View.VISIBLE
                    } else {
                        binding.txtDescription.setPadding(0, 0, 0, j6_2.b(16))
                        View.GONE
                    }
                    binding.btnToggleDescription.visibility = paddingHeight
                }

            } else {
                binding.txtDescription.visibility = View.GONE
                binding.btnToggleDescription.visibility = View.GONE
            }

            // Rental buttons are bound only when a status exists; a null waitingQueue is passed as
            // "1".
            podcast?.rentalStatus?.let { status ->
                updateRentalButtons(status, podcast?.waitingQueue?.toString() ?: "1")
            }
        }
    }

    fun updateRentalButtons(
        status: String,
        waitingQueue: String
    ) {
        // A status that LOOKUP cannot find falls back to RENT. RENTED is then shown as PLAY, and
        // both buttons get the same state and queue text.
        val parsedState = PlaybackState.LOOKUP.find(status)
            ?: PlaybackState.RENT
        val booked = if (parsedState == PlaybackState.RENTED) PlaybackState.PLAY else parsedState
        rentalState = booked

        bindQueueState(binding.btnRentalState, booked, waitingQueue)
        bindQueueState(binding.btnRentBottom, booked, waitingQueue)
    }

    /**
     * INVISIBLE keeps the bottom rent button's space in the layout, unlike GONE.
     */
    fun showRentedState(episode: Episode) {
        binding.txtCollapseViewTitle.text = episode.title
        binding.podcastCollapseView.visibility = View.VISIBLE
        binding.btnRentBottom.visibility = View.INVISIBLE
    }

    fun showEpisodeSheet(episode: Episode, forceShow: Boolean) {
        // Without forceShow, the sheet is skipped when podcastDetailsVm.isDownloaded holds true; a
        // null or false value still shows it.
        val skipSheet = !forceShow && podcastDetailsVm.isDownloaded.value == true
        if (skipSheet) {
            return
        }
        // The episode takes the podcast's cover before the sheet reads it.
        episode.coverImage = podcast?.coverImage
        // A sheet that is still added is updated in place. Otherwise any old instance is dismissed
        // and a new one replaces it under the tag "podcastBottomSheet".
        val isVisible = bottomSheet?.isAdded == true
        if (isVisible) {
            bottomSheet?.run {
                this.episode = episode
                updateViews()
            }
        } else {
            bottomSheet?.dismiss()

            PodcastDetailsSheet(episode).apply {
                bottomSheet = this
                show(supportFragmentManager, "podcastBottomSheet")
            }
        }
    }

    fun startPlaybackService(episode: Episode) {
        val intent = Intent(
            this,
            PlaybackServiceImpl::class.java
        )
        // playbackUri!! throws before the service starts when the episode has no URI. The licence
        // and content ids come from the podcast and may be null.
        intent.putExtras(Bundle().apply {
            putParcelable("active-content-data", episode)
            putString("license-id", podcast?.licenseId)
            putString("content-id", podcast?.contentId)
            putString("playback-source-uri", episode.playbackUri!!)
        })
        // From API 26, a service started while the app may be in the background must be started
        // with startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
        // After starting, the collapse view shows the episode, and the sheet opens unless
        // isDownloaded holds true.
        showRentedState(episode)
        showEpisodeSheet(episode, false)
    }

    /**
     * Acts only when this podcast is the active content, and then flips the service. A stored
     * playing flag sends a stop request and marks the row idle; otherwise a stored pause flag
     * sends a resume request and marks it playing. With neither flag set, nothing happens.
     */
    fun restorePlaybackState() {
        if (PlaybackPrefs.getActiveContentId(this) ==
            podcast?.contentId) {
            // Mode 0 is MODE_PRIVATE; a read failure counts as not playing.
            val isPlaying = try {
                getSharedPreferences(
                    "playback-service-settings-preference",
                    0).getBoolean(
                    "pref-playing-state",
                    false
                )
            } catch (ignored: Throwable) {
                ignored.printStackTrace()
                false
            }

            if (isPlaying) {
                val intent = Intent(
                    this,
                    PlaybackServiceImpl::class.java
                )
                val bundle = Bundle()
                bundle.putBoolean("playback-request-stop", true)
                intent.putExtras(bundle)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent)
                } else {
                    startService(intent)
                }
                // Returning here stops the pause check below from also sending a resume in the
                // same call.
                setActiveEpisodeState(false)
                return
            }

            val paused = try {
                getSharedPreferences(
                    "playback-service-settings-preference",
                    0).getBoolean(
                    "pref-pause-state",
                    false
                )
            } catch (ignored: Throwable) {
                ignored.printStackTrace()
                false
            }

            if (paused) {
                val i = Intent(
                    this,
                    PlaybackServiceImpl::class.java
                )
                val b = Bundle()
                b.putBoolean("playback-request-resume", true)
                i.putExtras(b)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(i)
                } else {
                    startService(i)
                }
                setActiveEpisodeState(true)
            }
        }
    }

    fun updatePlayPauseIcon(isPlaying: Boolean) {
        val iconRes = if (isPlaying) R.drawable.ic_player_pause else R.drawable.ic_player_play
        val drawable = ResourcesCompat.getDrawable(resources, iconRes, null)
        // The filter goes on the drawable after it is set, tinting it black with SRC_ATOP and
        // replacing any earlier filter.
        val colorFilter = PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
        binding.imgCollapseViewPlayBtn.apply {
            setImageDrawable(drawable)
            this.drawable.colorFilter = colorFilter
        }
    }

    fun setActiveEpisodeState(isPlaying: Boolean) {
        // indexOfFirst gives -1 when no episode matches the active id, and the range check keeps
        // that -1. A -1 position finds no view holder, so nothing changes.
        val activeEpisodeId = PlaybackPrefs.getActiveEpisodeId(this)
        val adapter = episodeAdapter ?: return
        val position = adapter.episodes.indexOfFirst { it.episodeId == activeEpisodeId }.let {
            if (it >= 0 && it < adapter.episodes.size) it else -1
        }
        // Only a laid-out PlayIconViewHolder is updated; a null holder matches no branch.
        with(binding.recyclerEpisode.findViewHolderForAdapterPosition(position)) {
            when (this) {
                is PlayIconViewHolder -> updatePlayIcon(isPlaying)
            }
        }
    }

    /**
     * Both buttons get the same label: true shows the stop string, false the play string.
     */
    fun updateRentButtonLabels(isRented: Boolean) {
        val label = if (isRented) getString(R.string.Action_StopBtn) else getString(R.string.txt_play)
        binding.btnRentalState.text = label
        val text2 = if (isRented) getString(R.string.Action_StopBtn) else getString(R.string.txt_play)
        binding.btnRentBottom.text = text2
    }

    fun hideLoading() {
        binding.progressLoading.visibility = View.GONE
    }

    companion object {
        const val NO_FLAGS = 0

        /**
         * The rental button's case for each rental state, by ordinal (read by MenuClickListener):
         * 1 cancels the booking, 2 books, 3 rents; 0 (any other state) resumes.
         */
        @JvmField
        val rentalStateCases = IntArray(PlaybackState.values().size).apply {
            // One slot per PlaybackState value, so every ordinal is a valid index.
            this[PlaybackState.WAITING_LISTED.ordinal] = 1
            this[PlaybackState.WAITING_LIST.ordinal] = 2
            this[PlaybackState.RENT.ordinal] = 3
        }
    }
}
