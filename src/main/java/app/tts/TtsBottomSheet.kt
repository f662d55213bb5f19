/*
 * Shows a bottom sheet that drives text-to-speech playback for a book, using colours and a
 * starting percentage taken from its arguments. onAttach captures the host as a TtsEventListener,
 * onCreate reads the arguments and starts watching system settings, and onCreateView builds the
 * binding that every later method reads. onViewCreated then fetches the activity-scoped
 * TextToSpeechViewModel, attaches observers, starts speaking and calls setupUi to tint and wire
 * the controls. Volume flows both ways: the volume bar nudges the music stream one step per
 * seeking event, and a settings observer writes the stream volume back into the bar.
 */
package app.tts

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.database.ContentObserver
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.views.TtsBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvatix.elibrary.android.R
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

/**
 * A bottom sheet that shows book-specific information and several controls
 * to interact with the text-to-speech playback.
 */
class TtsBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set in onAttach; reading it before then throws, because the property is lateinit.
     */
    lateinit var ttsEventListener: TtsEventListener
    /**
     * Assigned in onViewCreated before the first sentence is spoken and before setupUi, both of
     * which read it.
     */
    lateinit var ttsVm: TextToSpeechViewModel
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Starting percentage read from the arguments in onCreate, then pushed to the seek bar and the
     * listener at the end of setupUi.
     */
    var readingProgress = 0
    private var _binding: TtsBinding? = null
    /**
     * Holds a value only after onCreateView has found every required view; reading it earlier
     * throws NullPointerException.
     */
    val binding: TtsBinding get() = _binding!!
    /**
     * These three colours are defaults kept only when the arguments bundle lacks the matching key.
     */
    private var backgroundVariantColor: Int = Color.LTGRAY
    private var onBackgroundColor: Int = Color.BLACK
    private var backgroundColor: Int = Color.WHITE

    /**
     * Moves the music stream one step toward the bar's value on each seeking event instead of
     * setting it directly. For example, with the bar at 9 and the stream at 7, one ADJUST_RAISE
     * runs, and later seeking events raise it further until the two match. FLAG_PLAY_SOUND gives
     * audible feedback on each step.
     */
    private val volumeSeekListener = object : OnSeekChangeListener {
        override fun onSeeking(seekParams: SeekParams?) {
            if (seekParams == null) return
            val newProgress = seekParams.progress
            // Stops here once the fragment is detached, since requireContext would throw.
            if (!isAdded) return
            val audioManager = ContextCompat.getSystemService(requireContext(), AudioManager::class.java) ?: return
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            if (newProgress > currentVolume) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND)
            } else if (newProgress < currentVolume) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND)
            }
        }

        override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {}
        override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {}
    }

    /**
     * The handler uses the looper of the thread constructing the fragment, so the !! throws if
     * that thread has none; change callbacks are delivered on that looper.
     */
    private val settingsObserver = object : ContentObserver(Handler(Looper.myLooper()!!)) {
        // Runs on any change under system settings and re-reads the music stream volume into the
        // volume bar.
        override fun onChange(selfChange: Boolean) {
            if (!isAdded) return
            val audioManager = ContextCompat.getSystemService(requireContext(), AudioManager::class.java) ?: return
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            binding.volumeSeekBar.setProgress(currentVolume.toFloat())
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(SheetShowListener(this, savedInstanceState))
        return dialog
    }

    /**
     * Counterpart of showLoadingControls. VolumeToggleAction calls it when the paused value
     * becomes true.
     */
    fun showIdleControls() {
        binding.loadingProgress.visibility = View.GONE
        binding.paragraphText.visibility = View.VISIBLE
        binding.togglePlayButton.isEnabled = true
    }

    /**
     * onCancel also routes here, so cancelling the dialog stops speech before the sheet is
     * dismissed.
     */
    fun stopSpeech() {
        ttsEventListener.stopTts()
        showIdleControls()
        dismiss()
    }

    fun setProgressPercent(progress: Float) {
        // Infinity or NaN become 0 so both the bar and the label stay numeric. toInt truncates, so
        // 42.9 shows as 42%.
        val safe = if (progress.isInfinite() || progress.isNaN()) 0f else progress
        binding.percentageSeekBar.setProgress(safe)
        binding.progressText.text = "${safe.toInt()}%"
    }

    /**
     * Called by SeekProgressListener after a drag. INVISIBLE keeps the paragraph's layout space
     * while the spinner shows, and the play button is disabled until showIdleControls runs.
     */
    fun showLoadingControls() {
        binding.paragraphText.visibility = View.INVISIBLE
        binding.loadingProgress.visibility = View.VISIBLE
        binding.togglePlayButton.isEnabled = false
    }

    /**
     * True loads the pause drawable and false the play drawable, each tinted with
     * onBackgroundColor. If the drawable cannot be loaded, the button keeps its current image.
     */
    fun updatePlayIcon(paused: Boolean) {
        val filter = PorterDuffColorFilter(onBackgroundColor, PorterDuff.Mode.SRC_ATOP)
        if (paused) {
            val d = ResourcesCompat.getDrawable(resources, R.drawable.ic_player_pause, null)
            if (d != null) {
                d.colorFilter = filter
                binding.togglePlayButton.setImageDrawable(d)
            }
        } else if (!paused) {
            val d = ResourcesCompat.getDrawable(resources, R.drawable.ic_player_play, null)
            if (d != null) {
                d.colorFilter = filter
                binding.togglePlayButton.setImageDrawable(d)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host context must implement TtsEventListener; otherwise attaching fails with a
            // RuntimeException naming the context.
            ttsEventListener = context as TtsEventListener
        } catch (_: ClassCastException) {
            throw RuntimeException(
                context.toString() + " must implement " +
                        TtsEventListener::class.java,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys must match those written by newInstance. Without arguments, the field defaults
        // above stay in place.
        arguments?.let {
            backgroundColor = it.getInt("background-color", Color.WHITE)
            onBackgroundColor = it.getInt("on-background-color", Color.BLACK)
            backgroundVariantColor = it.getInt("background-variant-color", Color.LTGRAY)
            readingProgress = it.getInt("background-progress-Reading", 0)
        }

        // With notifyForDescendants true, changes anywhere under system settings reach
        // settingsObserver. onDestroy undoes this registration.
        requireContext().contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI,
            true,
            settingsObserver,
        )
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, while requireContext still returns a context.
        requireContext().contentResolver.unregisterContentObserver(settingsObserver)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        val root = inflater.inflate(R.layout.bottom_sheet_tts_epub, container, false)
        val rootLayout = root as LinearLayout

        // ID of the required view being looked up, reported when it is missing
        var missingId = R.id.btnCloseTtsPage
        // Each lookup stores its ID in missingId before searching. A null result leaves run with
        // missingId naming the absent view and falls through to the throw below. When every lookup
        // succeeds, the function returns from inside the block.
        run {
            val closeButton = ViewBindings.findChildViewById<ImageView>(root, R.id.btnCloseTtsPage) ?: return@run
            missingId = R.id.btnTocTTS
            val tocButton = ViewBindings.findChildViewById<ImageButton>(root, R.id.btnTocTTS) ?: return@run
            missingId = R.id.btnTtsNext
            val nextButton = ViewBindings.findChildViewById<ImageButton>(root, R.id.btnTtsNext) ?: return@run
            missingId = R.id.btnTtsPrevious
            val previousButton = ViewBindings.findChildViewById<ImageButton>(root, R.id.btnTtsPrevious) ?: return@run
            missingId = R.id.btnTtsTogglePlay
            val togglePlayButton = ViewBindings.findChildViewById<ImageButton>(root, R.id.btnTtsTogglePlay) ?: return@run
            missingId = R.id.btnTtsToggleSpeed
            val speedButton = ViewBindings.findChildViewById<Button>(root, R.id.btnTtsToggleSpeed) ?: return@run
            missingId = R.id.epubTtsLoading
            val loadingProgress = ViewBindings.findChildViewById<ProgressBar>(root, R.id.epubTtsLoading) ?: return@run
            missingId = R.id.imgDecreaseVolume
            val decreaseVolumeIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.imgDecreaseVolume) ?: return@run
            missingId = R.id.imgIncreaseVolume
            val increaseVolumeIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.imgIncreaseVolume) ?: return@run
            missingId = R.id.imgTtsCoverImage
            val coverImage = ViewBindings.findChildViewById<ImageView>(root, R.id.imgTtsCoverImage) ?: return@run
            ViewBindings.findChildViewById<LinearLayout>(root, R.id.linearPlayControl)
            ViewBindings.findChildViewById<LinearLayout>(root, R.id.linearSeekProgress)
            ViewBindings.findChildViewById<RelativeLayout>(root, R.id.relativeSeekVolumn)
            missingId = R.id.seekBarTtsPercentage
            val percentageSeekBar = ViewBindings.findChildViewById<IndicatorSeekBar>(root, R.id.seekBarTtsPercentage) ?: return@run
            missingId = R.id.seekBarVolume
            val volumeSeekBar = ViewBindings.findChildViewById<IndicatorSeekBar>(root, R.id.seekBarVolume) ?: return@run
            missingId = R.id.seekBarVolumeContainer
            val volumeContainer = ViewBindings.findChildViewById<LinearLayout>(root, R.id.seekBarVolumeContainer) ?: return@run
            missingId = R.id.txtTtsChapter
            val chapterText = ViewBindings.findChildViewById<TextView>(root, R.id.txtTtsChapter) ?: return@run
            missingId = R.id.txtTtsParagraph
            val paragraphText = ViewBindings.findChildViewById<TextView>(root, R.id.txtTtsParagraph) ?: return@run
            missingId = R.id.txtTtsProgress
            val progressText = ViewBindings.findChildViewById<TextView>(root, R.id.txtTtsProgress) ?: return@run
            missingId = R.id.txtTtsTitle
            val titleText = ViewBindings.findChildViewById<TextView>(root, R.id.txtTtsTitle) ?: return@run

            // The root layout fills both of the first two TtsBinding parameters.
            _binding = TtsBinding(
                rootLayout,
                rootLayout,
                closeButton,
                tocButton,
                nextButton,
                previousButton,
                togglePlayButton,
                speedButton,
                loadingProgress,
                decreaseVolumeIcon,
                increaseVolumeIcon,
                coverImage,
                percentageSeekBar,
                volumeSeekBar,
                volumeContainer,
                chapterText,
                paragraphText,
                progressText,
                titleText,
            )
            return rootLayout
        }
        // Reached only when a lookup failed; getResourceName turns the numeric ID into its full
        // resource name for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCancel(dialog: DialogInterface) {
        stopSpeech()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the bar's float position in the saved state, which onCreateDialog passes to
        // SheetShowListener when the dialog is re-created.
        outState.putFloat("saved-progression", binding.percentageSeekBar.progressFloat)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so this sheet gets the same TextToSpeechViewModel instance the
        // activity holds. Every observation is tied to viewLifecycleOwner, so it ends with the
        // view.
        val vm = ViewModelProvider(requireActivity(), ViewModelFactory())[TextToSpeechViewModel::class.java]
        // VolumeToggleAction updates the play icon and, when paused is true, shows the idle
        // controls.
        vm.paused.observe(viewLifecycleOwner, VolumeToggleAction(this))
        vm.volume.observe(viewLifecycleOwner, VolumeObserver(this))
        vm.readingOrderIndex.observe(viewLifecycleOwner, ReadingOrderObserver(vm, this))
        vm.highlight.observe(viewLifecycleOwner, HighlightObserver(vm, this))

        ttsVm = vm
        // Forms tts_<bookId>-<index padded to 3 digits>-0000. For example, bookId 17 and
        // sentenceIndex 5 give tts_17-005-0000. padStart never truncates, so index 1234 stays
        // 1234.
        val sentenceId = "tts_" + ttsVm.bookId + "-" +
                ttsVm.sentenceIndex.toString().padStart(3, '0') + "-" +
                0.toString().padStart(4, '0')
        ttsVm.speakSentence(sentenceId, true)
        applyIconColor(onBackgroundColor, PorterDuff.Mode.SRC_ATOP)
        setupUi()
    }

    /**
     * Text views take onBackgroundColor directly, whatever color is passed, while icon drawables
     * get the filter built from color and mode. The two volume icons use safe calls, so a null
     * icon or drawable is skipped.
     */
    private fun applyIconColor(color: Int, mode: PorterDuff.Mode) {
        val filter = PorterDuffColorFilter(color, mode)

        binding.speedButton.setTextColor(onBackgroundColor)
        binding.paragraphText.setTextColor(onBackgroundColor)
        binding.progressText.setTextColor(onBackgroundColor)
        binding.chapterText.setTextColor(onBackgroundColor)
        binding.titleText.setTextColor(onBackgroundColor)

        binding.tocButton.drawable.setColorFilter(filter)
        binding.nextButton.drawable.setColorFilter(filter)
        binding.previousButton.drawable.setColorFilter(filter)
        binding.closeButton.drawable.setColorFilter(filter)
        binding.togglePlayButton.drawable.setColorFilter(filter)
        binding.loadingProgress.indeterminateDrawable.setColorFilter(filter)

        binding.decreaseVolumeIcon?.drawable?.setColorFilter(filter)
        binding.increaseVolumeIcon?.drawable?.setColorFilter(filter)
    }

    private fun setupUi() {
        // Tints the existing backgrounds instead of replacing them, so their shapes stay and only
        // the colour changes.
        val bgFilter = PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP)
        binding.root.background.colorFilter = bgFilter

        val bgVariantFilter = PorterDuffColorFilter(backgroundVariantColor, PorterDuff.Mode.SRC_ATOP)
        binding.speedButton.background.colorFilter = bgVariantFilter
        binding.tocButton.background.colorFilter = bgVariantFilter
        binding.volumeContainer?.background?.colorFilter = bgVariantFilter

        // An empty lastHref falls back to the bundled placeholder, loaded without the crossfade or
        // the 12-pixel rounded corners.
        if (ttsVm.lastHref.isNotEmpty()) {
            Glide.with(binding.coverImage.context)
                .load(ttsVm.lastHref)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(RoundedCorners(12))
                .into(binding.coverImage)
        } else {
            Glide.with(binding.coverImage.context)
                .load(R.drawable.ic_tts_cover_placeholder)
                .into(binding.coverImage)
        }

        // The label is the trimmed name of the speed value getSpeed returns.
        val speedFactorLabel = ttsVm.getSpeed().name.trim()
        binding.speedButton.text = speedFactorLabel

        // Reset to zero here, then overwritten with readingProgress at the end of this method.
        binding.percentageSeekBar.setProgress(0f)
        binding.progressText.text = "0%"

        // The volume bar runs from 0 to the stream's maximum index, so its values are stream
        // indexes. volumeSeekListener and settingsObserver compare them directly with
        // getStreamVolume.
        if (isAdded) {
            val audioManager = ContextCompat.getSystemService(requireContext(), AudioManager::class.java)
            audioManager?.let {
                val maxVolume = it.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                val currentVolume = it.getStreamVolume(AudioManager.STREAM_MUSIC)
                binding.volumeSeekBar.apply {
                    setMin(0f)
                    setMax(maxVolume.toFloat())
                    setProgress(currentVolume.toFloat())
                }
            }
        }

        // An empty listener makes the root clickable, so taps on empty parts of the sheet are
        // consumed by it.
        binding.root.setOnClickListener { }
        // A null speaking value counts as not speaking, so the tap asks the listener to play.
        binding.togglePlayButton.setOnClickListener { if (ttsVm.speaking.value == true) ttsEventListener.onTtsPause() else ttsEventListener.onTtsPlay() }
        binding.closeButton.setOnClickListener { dismiss() }
        binding.previousButton.setOnClickListener { ttsEventListener.onTtsPreviousChapter() }
        binding.nextButton.setOnClickListener { ttsEventListener.onTtsNextChapter() }
        binding.tocButton.setOnClickListener { ttsEventListener.showTableOfContents() }
        binding.speedButton.setOnClickListener { ttsEventListener.onTtsSpeedUp() }
        binding.volumeSeekBar.setOnSeekChangeListener(volumeSeekListener)
        // A new SeekProgressListener is built on each setupUi call, holding this sheet and its
        // binding.
        binding.percentageSeekBar.setOnSeekChangeListener(SeekProgressListener(this, binding))

        // In landscape the chapter text, otherwise the paragraph text, is pinned to 3000 pixels by
        // setHeight. Its layout params are then switched to WRAP_CONTENT.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.chapterText.apply {
                setHeight(3000)
                layoutParams?.let { it.height = RelativeLayout.LayoutParams.WRAP_CONTENT }
            }
        } else {
            binding.paragraphText.apply {
                setHeight(3000)
                layoutParams?.let { it.height = RelativeLayout.LayoutParams.WRAP_CONTENT }
            }
        }

        // Initialize the UI with the reading progress passed in the arguments
        setProgressPercent(readingProgress.toFloat())
        // This is the same call SeekProgressListener makes after a drag, so the listener receives
        // the starting value as if the user had chosen it.
        ttsEventListener.onTtsProgressChanged(readingProgress)
    }

    companion object {
        const val DEFAULT_ID = 0
        /**
         * Writes the argument keys that onCreate reads, so the key strings must stay identical in
         * both places.
         */
        fun newInstance(
            backgroundColor: Int,
            onBackgroundColor: Int,
            backgroundVariantColor: Int,
            readingProgress: Int,
        ): TtsBottomSheet {
            val sheet = TtsBottomSheet()
            sheet.arguments = Bundle().apply {
                putInt("background-color", backgroundColor)
                putInt("on-background-color", onBackgroundColor)
                putInt("background-variant-color", backgroundVariantColor)
                putInt("background-progress-Reading", readingProgress)
            }
            return sheet
        }
    }
}
