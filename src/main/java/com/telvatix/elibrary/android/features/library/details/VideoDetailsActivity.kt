/*
 * Shows a video's details screen, with an embedded stream player in a top cover area and a
 * scrolling panel of metadata, rental counters, description and related videos below it. The
 * content model arrives in the intent extras and is drawn at once by bindDetails; if it has a
 * contentId, VideoDetailsViewModel is also asked to load details, and observer objects built
 * around this activity react to each LiveData. The player is built lazily by bind in onResume,
 * released in onPause only while playing, and released again in onDestroy, and the saved* fields
 * carry position and play state across that rebuild. Orientation drives the layout: landscape
 * stretches the cover to full screen height and pushes the scroll panel below it, portrait
 * restores the 60%-of-width cover.
 */
package com.telvatix.elibrary.android.features.library.details

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.library.category.CategoryViewModel
import app.session.SessionPrefs
import app.library.category.CategoryViewModelFactory
import clicks.ToggleClickListener
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R
import com.melnetec.mediaplayer.stream.StreamPlayerDelegate
import com.melnetec.mediaplayer.stream.StreamView
import app.content2.ContentModel
import databinding.BannerHost
import app.catalog.InsetsListener
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.library.details.BookActionClickListener
import app.library.details.BookingResultHandler
import app.library.details.CoverSheetListener
import app.library.details.MediaAddedResultHandler
import app.library.details.PlayerActionClickListener
import app.library.details.RelatedVideosAdapter
import app.library.details.RentalResultHandler
import app.library.details.VideoDetailsResultHandler
import app.library.details.VideoDetailsResultHandler2
import app.library.details.VideoDetailsTouchListener
import app.library.details.VideoDetailsViewModel
import app.library.details.VideoLoadingVisibilityHandler
import app.library.details.VideoProgressVisibility
import app.library.details.ViewModelFactory
import app.library.details.incrementViewer
import norrovan.ActivityActionClickListener
import app.belnotra.openVideoDetails
import app.stream.playback.PlaybackListener
import app.stream.playback.StreamViewBinder
import app.rental.ui.bindQueueState
import app.content.PlaybackState
import app.media.getParcelableCompat
import app.media.hideSystemBars
import app.media.isDarkMode
import app.media.isEllipsized
import app.media.loadImage
import app.media.StringUtils
import app.media.setStatusBarColor2
import app.host.HostActivity

/**
 * Acts as its own stream view binder, playback listener and cover sheet listener, so the player,
 * the related list and the touch handlers all call back into this one instance.
 */
class VideoDetailsActivity : HostActivity(),
    StreamViewBinder,
    PlaybackListener,
    CoverSheetListener {

    /**
     * Assigned in onCreate before any other method reads it, so every later callback depends on
     * onCreate having completed.
     */
    lateinit var binding: BannerHost
    /**
     * Null before the first bind and after a release. bind uses that null as its signal to build a
     * new player.
     */
    var player: StreamPlayerDelegate? = null
    /**
     * Cover height in portrait, computed once in onCreate. onConfigurationChanged reuses it to
     * restore the cover after leaving landscape.
     */
    private var videoHeight = 0
    /**
     * Set by bindDetails from the content's rental status and exposed as a JVM field so other
     * classes can read it.
     */
    @JvmField var rentalState: PlaybackState? = null
    @JvmField var availableCount: Int = 0
    @JvmField var concurrentCount: Int = 0
    /**
     * These three fields are written in onPause just before the player is released and replayed in
     * bind. Before any pause they hold 0, 0 and false, so a first bind starts at the first item,
     * position zero, not auto-playing.
     */
    private var savedWindowIndex = 0
    private var savedPosition: Long = 0L
    private var savedPlayWhenReady = false
    lateinit var categoryVm: CategoryViewModel
    lateinit var videoDetailsVm: VideoDetailsViewModel
    @JvmField var contentDetails: ContentModel? = null
    @JvmField var selectedSubcategory: String? = null
    @JvmField var bookingContentId: String? = null

    /**
     * In landscape this does not close the screen: it leaves landscape, then after a 2000 ms delay
     * sets the requested orientation back to unspecified so the device may rotate freely again.
     * Only in portrait does it stop playback and go back.
     */
    override fun release() {
        if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            // The current orientation is landscape here, so setReadyListener flips the request to
            // portrait. The callback ignores its Boolean and only schedules the reset.
            setReadyListener{
                // The delay runs on viewModelScope, so it is cancelled if the view model is
                // cleared. The orientation change itself is switched back to the main thread.
                videoDetailsVm.viewModelScope.launch(Dispatchers.IO) {
                    delay(2000L)
                    withContext(Dispatchers.Main) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    }
                }
            }
            return
        }

        player?.stop()
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Requests the opposite of the current orientation and reports true to the callback when the
     * new request is landscape. For example, calling it in portrait requests landscape and passes
     * true.
     */
    override fun setReadyListener(l: (Boolean) -> Unit) {
        requestedOrientation = if(resources.configuration.orientation  == Configuration.ORIENTATION_PORTRAIT) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else{
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        l(requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    }

    /**
     * Rebuilds the cover and scroll layout for the orientation that is now in effect.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape branch: hides the system bars, makes the cover as tall as the display and
        // gives the scroll panel a top margin of that same height, which places it below the
        // visible screen.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            this.hideSystemBars()
            with(binding.coverPart){
                (layoutParams as FrameLayout.LayoutParams).apply {
                    width = FrameLayout.LayoutParams.MATCH_PARENT
                    // Uses this activity's display metrics, so the cover matches the full screen
                    // height in landscape.
                    height = resources.displayMetrics.heightPixels
                    setMargins(0,0,0,0)
                    // Reassigning the params, not only mutating them, makes the view pick up the
                    // new size.
                    layoutParams = this
                }
            }

            val margin = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                setMargins(0, binding.coverPart.layoutParams.height, 0,0)
            }
            binding.scrollPart.layoutParams = margin
            return
        }


        // Skipped once the activity is destroyed. Any error while restoring the system bars is
        // only logged, so the layout reset below still runs.
        if (!this@VideoDetailsActivity.isDestroyed) {
            try {
                // The first child of the content frame is the root inflated in onCreate, used as
                // the view for the insets controller.
                val frameContent = (findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)
                WindowCompat.setDecorFitsSystemWindows(window, true)
                WindowInsetsControllerCompat(window, frameContent)
                    .show(WindowInsetsCompat.Type.systemBars())
            } catch (error: Throwable) {
                error.printStackTrace()
            }
        }

        // Portrait branch: the cover returns to the videoHeight computed in onCreate and the
        // scroll panel starts just beneath it.
        with(binding.coverPart){
            (layoutParams as FrameLayout.LayoutParams).apply {
                width = FrameLayout.LayoutParams.MATCH_PARENT
                height = videoHeight
                setMargins(0,0,0,0)
                layoutParams = this
            }
        }

        val margin = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            setMargins(0,binding.coverPart.layoutParams.height, 0,0)
        }

        binding.scrollPart.layoutParams = margin

    }

    /**
     * Builds the screen by hand: it inflates the layout, checks every view, builds the binding,
     * reads the intent, sizes the cover, wires both view models and click listeners, and marks the
     * window secure.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_video_details, null, false)

        // Every view of the layout must be present before the binding is built
        fun <T : View> requireView(id: Int): T =
            (ViewBindings.findChildViewById<View>(view, id) as T?) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        // Several of these lookups keep no result. They only make onCreate fail early if a layout
        // view is missing.
        val btnRentalState = requireView<Button>(R.id.btnRentalState)
        val btnToggleDescription = requireView<Button>(R.id.btnToggleDescription)
        val concurrentColumn = requireView<LinearLayout>(R.id.concurrentColumn)
        val coverPart = requireView<FrameLayout>(R.id.coverPart)
        requireView<LinearLayout>(R.id.groupButton)
        requireView<LinearLayout>(R.id.groupStatus)
        requireView<LinearLayout>(R.id.groupTags)
        val imgDummyPlay = requireView<ImageView>(R.id.imgDummyPlay)
        val imgVideoCover = requireView<ImageView>(R.id.imgVideoCover)
        val languagesColumn = requireView<LinearLayout>(R.id.languagesColumn)
        val progressLoading = requireView<ProgressBar>(R.id.progressLoading)
        val queueColumn = requireView<LinearLayout>(R.id.queueColumn)
        val recyclerRelatedBook = requireView<RecyclerView>(R.id.recyclerRelatedBook)
        val scrollPart = requireView<NestedScrollView>(R.id.scrollPart)
        val streamView = requireView<StreamView>(R.id.streamView)
        val txtAvailable = requireView<TextView>(R.id.txtAvailable)
        val txtCategory = requireView<TextView>(R.id.txtCategory)
        val txtChannel = requireView<TextView>(R.id.txtChannel)
        val txtConcurrent = requireView<TextView>(R.id.txtConcurrent)
        val txtDescription = requireView<TextView>(R.id.txtDescription)
        requireView<TextView>(R.id.txtDescriptionLabel)
        val txtHistory = requireView<TextView>(R.id.txtHistory)
        val txtLanguages = requireView<TextView>(R.id.txtLanguages)
        val txtQueue = requireView<TextView>(R.id.txtQueue)
        val txtRelatedLabel = requireView<TextView>(R.id.txtRelatedLabel)
        val txtSubcategory = requireView<TextView>(R.id.txtSubcategory)
        val txtUploadDate = requireView<TextView>(R.id.txtUploadDate)
        val txtVideoTitle = requireView<TextView>(R.id.txtVideoTitle)
        val txtViewCounter = requireView<TextView>(R.id.txtViewCounter)

        // The inflated root must be a FrameLayout, or this cast throws.
        val root = view as FrameLayout
        // Arguments are positional, so their order has to match the BannerHost constructor exactly
        // or views end up in the wrong fields.
        binding = BannerHost(
            root, btnRentalState, btnToggleDescription, concurrentColumn,
            coverPart, imgDummyPlay, imgVideoCover, languagesColumn, progressLoading,
            queueColumn, recyclerRelatedBook, scrollPart, streamView, txtAvailable,
            txtCategory, txtChannel, txtConcurrent, txtDescription, txtHistory,
            txtLanguages, txtQueue, txtRelatedLabel, txtSubcategory, txtUploadDate,
            txtVideoTitle, txtViewCounter
        )
        setContentView(root)

        val v = findViewById<View>(R.id.coverPart)
        // Insets handling is attached to the cover only. The scroll panel is placed by margins
        // computed from the cover height.
        ViewCompat.setOnApplyWindowInsetsListener(v, InsetsListener(1))

        intent?.let { receivedIntent ->
            val extras = receivedIntent.extras
            // Without extras no content model is set, and bindDetails, the details load and
            // onReady all do nothing.
            if(extras != null){
                // Copies the shared element transition name onto the cover image so the entering
                // transition can match it.
                extras.getString("video-transition-name")?.let { transitionName ->
                    binding.imgVideoCover.transitionName = transitionName
                }

                contentDetails = extras.getParcelableCompat("key-content-details", ContentModel::class.java)
            }
        }

        // Sizes the cover to 60% of the screen width. For example, a 1080 px wide display gives
        // 648.0, which rounds to 648 px, and the scroll panel gets a 648 px top margin. Any
        // failure is logged and the layout keeps its own sizes.
        try {
            // Uses the system-wide display metrics, not this activity's resources.
            val metrics = Resources.getSystem().displayMetrics
            val scaledWidth = (metrics.widthPixels * 0.6f)
            val targetHeight = scaledWidth.roundToInt()
            videoHeight = targetHeight
            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                videoHeight
            )
            binding.coverPart.layoutParams = lp

            val margin = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                setMargins(0,videoHeight, 0,0)
            }
            binding.scrollPart.layoutParams = margin

        }catch (error: Throwable){
            error.printStackTrace()
        }

        supportActionBar?.hide()
        this.setStatusBarColor2(Color.BLACK)

        // Each LiveData gets its own observer class built around this activity, all tied to its
        // lifecycle, so none receive updates after it is destroyed.
        ViewModelProvider(this, CategoryViewModelFactory())[CategoryViewModel::class.java].also {
            it.isLoading.observe(this, Observer(VideoProgressVisibility(this)))
            it.videoSubcategories.observe(this, Observer(VideoDetailsResultHandler(this)))
            categoryVm = it
        }


        ViewModelProvider(this, ViewModelFactory())[VideoDetailsViewModel::class.java].also {
            it.loading.observe(this, Observer(VideoLoadingVisibilityHandler(this)))
            it.videoDetails.observe(this, Observer(VideoDetailsResultHandler2(this)))
            it.detailsState.observe(this, Observer(MediaAddedResultHandler(this)))
            it.itemsResult.observe(this, Observer(BookingResultHandler(this)))
            it.favoriteResult.observe(this, Observer(RentalResultHandler(this)))
            videoDetailsVm = it

            // The remote details are requested only when the intent's model has a contentId. Until
            // a result arrives, the screen shows what the intent provided.
            contentDetails?.contentId?.let{ contentId ->
                videoDetailsVm.loadVideoDetails(contentId)
            }
        }

        // Runs with the intent's model so the screen is filled before any remote result.
        bindDetails()

        binding.btnToggleDescription.setOnClickListener(ToggleClickListener(2, this))
        binding.txtCategory.setOnClickListener(PlayerActionClickListener(this, 0))
        binding.txtSubcategory.setOnClickListener(ActivityActionClickListener(this, 1))
        binding.btnRentalState.setOnClickListener(BookActionClickListener(this, 0))

        // FLAG_SECURE stops the window content from appearing in screenshots or on non-secure
        // displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

    }

    /**
     * Only a playing player is torn down. A paused one is kept, and the next onResume's bind
     * returns early and reuses it.
     */
    override fun onPause() {
        super.onPause()
        val isPlaying = player?.isPlaying() ?: false
        if(isPlaying){
            // Position, item index and play flag are read after stop and before release, because a
            // released player cannot be queried.
            player?.stop()
            player?.let {
                savedPosition = it.getCurrentPosition()
                savedWindowIndex = it.getCurrentMediaItemIndex()
                savedPlayWhenReady = it.getPlayWhenReady()
                it.release()
            }
            player = null
        }

    }

    /**
     * Each resume calls bind with 15000 ms seek increments. bind returns early if a player still
     * exists.
     */
    override fun onResume() {
        super.onResume()
        val seekIncrementMs = 15000L
        bind(binding.streamView, this, seekIncrementMs)
    }

    override fun onDestroy() {
        // Releases a player that onPause kept because it was not playing.
        player?.release()
        player = null
        super.onDestroy()
    }

    /**
     * Returns at once when a player already exists, so repeated calls from onResume never create a
     * second engine.
     */
    override fun bind(view: StreamView, listener: PlaybackListener, longDuration: Long) {
        if (player != null) return

        val context = view.context
        // The track selector starts from default parameters built for this context.
        val trackSelectorParameters = DefaultTrackSelector.Parameters.Builder(context).build()
        val trackSelector = DefaultTrackSelector(context).apply {
            setParameters(trackSelectorParameters)
        }

        // The core media engine
        val innerPlayer = ExoPlayer.Builder(context, DefaultRenderersFactory(context))
            .setTrackSelector(trackSelector)
            .setSeekBackIncrementMs(longDuration)
            .setSeekForwardIncrementMs(longDuration)
            .build()

        // The delegate wraps the engine and serves both as the view's player and as its toggle
        // menu listener.
        val delegate = StreamPlayerDelegate(context, innerPlayer)
        player = delegate
        view.setPlayer(delegate)
        view.setToggleMenuListener(delegate)
        // Restores what onPause saved: the play flag first, then a seek to the saved item index
        // and position.
        player?.setPlayWhenReady(savedPlayWhenReady)
        player?.seekTo(savedWindowIndex, savedPosition)
        player?.toggleMenuListener = listener
    }

    /**
     * Each call launches one incrementViewer on the IO dispatcher for the current contentId.
     * Nothing runs without a content model or id.
     */
    override fun onReady() {
       contentDetails?.contentId?.let{ id ->
           this.videoDetailsVm.viewModelScope.launch(Dispatchers.IO) {
               incrementViewer(id)
           }
       }
    }

    /**
     * Looks in the bundle for a ContentModel whose contentId equals the categoryName argument and
     * opens details for it. The other name parameters are not used.
     */
    override fun showCoverSheet(
        videoBundle: ArrayList<Any>?,
        categoryName: String?,
        subcategoryName: String?,
        conceptName: String?,
        imageCover: ImageView
    ) {
        val contentId = videoBundle?.filterIsInstance<ContentModel>()?.find { it.contentId == categoryName }
        contentId?.let{ model ->
            this.openVideoDetails(model, imageCover)
            // Clears the tapped cover's transition name after opening, so the same name is not
            // left on two views.
            imageCover.transitionName = null
        }
    }

    /**
     * Copies every field of contentDetails into the views. A null model leaves the screen
     * untouched. Most fields show their row when present and hide it when null.
     */
    fun bindDetails() = binding.run {
        contentDetails?.let { details ->

            val thumbUrl = details.coverImage.orEmpty()
            // A null cover URL becomes an empty string, so loadImage is still called.
            imgVideoCover.loadImage(thumbUrl)

            details.channelName?.let {
                txtChannel.text = it.trim()
            }

            details.title?.let{ titleText ->
                txtVideoTitle.text = titleText.trim()
            }

            details.uploadDate?.let {
                // When the call returns null the text falls back to "-", and the row is still
                // shown.
                txtUploadDate.text = j6_2.h(it.toLong(), "d MMM yyyy") ?: "-"
                txtUploadDate.visibility = View.VISIBLE
            } ?: run {
                txtUploadDate.visibility = View.INVISIBLE
            }

            // Text is built from the label_viewing string, the count, and a plural chosen by that
            // count. For example, a view value of 12 gives the label, then "12", then the plural
            // form for 12.
            details.view?.let {
                val showingText = try {
                    val viewing = SessionPrefs.getAppContext().getString(R.string.label_viewing)
                    // The count is of views, so the word after it is "times", not label_ago.
                    val ago = SessionPrefs.getAppContext().resources.getQuantityString(R.plurals.label_view_times, it.toInt())
                    "$viewing ${it.toInt()} $ago"
                } catch (e: Throwable){
                    // If building the text throws, the text is set to null but the view is still
                    // made visible.
                    e.printStackTrace()
                    null
                }
                txtViewCounter.text = showingText
                txtViewCounter.visibility = View.VISIBLE
            } ?: run {
                txtViewCounter.visibility = View.INVISIBLE
            }

            details.language?.let {
                txtLanguages.text = it
                languagesColumn.visibility = View.VISIBLE
            } ?: run {
                languagesColumn.visibility = View.GONE
            }

            // Negative values are clamped to zero, so "-3" shows "0". In dark mode a positive
            // count uses colorSecondaryVariants. All other cases use colorOverviewHeader.
            details.remainConcurrent?.let { current ->
                val value = current.toInt().coerceAtLeast(0)
                val formattedValue = value.toString().trim()
                txtAvailable.text = formattedValue

                val color = when {
                    value > 0 -> {
                        if(!this@VideoDetailsActivity.isDarkMode()){
                            ResourcesCompat.getColor(resources, R.color.colorOverviewHeader, null)
                        } else {
                            ResourcesCompat.getColor(resources, R.color.colorSecondaryVariants, null)
                        }
                    }
                    else -> ResourcesCompat.getColor(resources, R.color.colorOverviewHeader, null)
                }
                txtAvailable.setTextColor(color)
            } ?: run {
                // A null remainConcurrent shows the unlimited label and leaves the text color as
                // it was.
                val value = getString(R.string.Book_Unlimited)
                txtAvailable.text = value
            }

            // The count is clamped at zero as above, and the whole column hides when the value is
            // null.
            details.concurrent?.let {
                    txtConcurrent.text = it
                        .toInt()
                        .coerceAtLeast(0)
                        .toString()
                        .trim()

                    concurrentColumn.visibility = View.VISIBLE
                } ?: run {
                    concurrentColumn.visibility = View.GONE
                }

            // queue is clamped directly without toInt, and its column hides when null.
            details.queue?.let {
                txtQueue.text = it
                    .coerceAtLeast(0)
                    .toString()
                    .trim()

                queueColumn.visibility = View.VISIBLE
            } ?: run {
                queueColumn.visibility = View.GONE
            }

            // There is no else branch, so a null rentHistory leaves the previous text in place.
            details.rentHistory?.let{
                txtHistory.text = it
                    .toInt()
                    .coerceAtLeast(0)
                    .toString()
                    .trim()
            }

            // Both counters fall back to 0 when their source is null. They are JVM fields read
            // outside this class.
            this@VideoDetailsActivity.availableCount = details.activeLicense?.toInt() ?: 0
            this@VideoDetailsActivity.concurrentCount = details.queue?.toInt() ?: 0

            // Only shows the category. A null name leaves the view's visibility as it was.
            details.categoryName?.let {
                txtCategory.text = it.trim()
                txtCategory.visibility = View.VISIBLE
            }

            // The subcategory is shown only when it is non-empty and differs from the category. A
            // null category is compared as "-", so any non-empty subcategory then shows.
            val subcategoryText = details.subcategoryName
            val category = details.categoryName ?: "-"
            subcategoryText?.let{ subcategoryWanted ->
                if(subcategoryWanted.isNotEmpty() && subcategoryWanted != category){
                    txtSubcategory.text = subcategoryWanted.trim()
                    txtSubcategory.visibility = View.VISIBLE
                }
            }

            // The description is rendered from HTML. The toggle button appears when maxLines
            // exceeds 3 or the text is ellipsized. Otherwise a bottom padding is added and the
            // button hides.
            details.description.let { descText ->
                when {
                    descText.isNullOrEmpty() -> {
                        txtDescription.visibility = View.GONE
                        btnToggleDescription.visibility = View.GONE
                    }
                    else -> {
                        txtDescription.text = StringUtils.fromHtml(descText)
                        txtDescription.visibility = View.VISIBLE

                        val rawExceed = (txtDescription.maxLines > 3) or txtDescription.isEllipsized()

                        when(rawExceed){
                            true -> {
                                txtDescription.setPadding(0, 0, 0, 0)
                                btnToggleDescription.visibility = View.VISIBLE
                            }
                            else -> {
                                txtDescription.setPadding(0, 0, 0, j6_2.b(16))
                                btnToggleDescription.visibility = View.GONE
                            }
                        }

                    }
                }
            }

            // Null entries and the item currently shown are removed before display. If nothing is
            // left, the label and the description's bottom border are removed.
            details.relatedContents?.let { bundleSets ->
                val sets = bundleSets.filterNotNull().filter { it.contentId != contentDetails?.contentId }

                when(sets.isEmpty()){
                    true -> {
                        txtRelatedLabel.visibility = View.GONE
                        txtDescription.background = null
                    }
                    else -> {

                        ResourcesCompat.getDrawable(resources, R.drawable.bg_border_bottom_details, null)?.let {
                            txtDescription.background = it
                        }

                        // Related items scroll horizontally and share this activity as the
                        // adapter's and touch listener's callback.
                        recyclerRelatedBook.layoutManager = LinearLayoutManager(
                            this@VideoDetailsActivity, LinearLayoutManager.HORIZONTAL, false
                        )

                        recyclerRelatedBook.adapter = RelatedVideosAdapter(ArrayList<ContentModel?>(sets), this@VideoDetailsActivity)
                        recyclerRelatedBook.addOnItemTouchListener(VideoDetailsTouchListener(this@VideoDetailsActivity))

                        txtRelatedLabel.visibility = View.VISIBLE
                    }
                }

            } ?: run {
                txtRelatedLabel.visibility = View.GONE
                txtDescription.background = null
            }


            // An unknown status falls back to RENT, and RENTED is shown as PLAY. For example, a
            // status that looks up to RENTED binds the button as PLAY. The count passed along
            // defaults to "1" when activeLicense is null.
            details.rentalStatus?.let {status ->
                val count = (details.activeLicense?.toInt() ?: 1).toString()
                rentalState = PlaybackState.LOOKUP.find(status) ?: PlaybackState.RENT
                rentalState = when(rentalState){
                    PlaybackState.RENTED -> PlaybackState.PLAY
                    else -> rentalState
                }
                bindQueueState(btnRentalState, rentalState!!, count)
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
