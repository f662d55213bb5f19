/*
 * Shows one episode in a bottom sheet with playback progress, speed, seek buttons and a volume bar
 * linked to the music stream. onCreate restores the episode and registers a settings observer, and
 * onDestroy unregisters it. onViewCreated wires the listeners, calls updateViews and then gets the
 * shared view model, and onDismiss depends on that view model already being set. Volume stays in
 * sync in both directions: user drags step the stream volume, and system changes reset the bar.
 * The progress bar works in percent of the episode duration. A seek is sent on release only when
 * isTrackingTouch shows that the last change came from the user.
 */
package com.telvatix.elibrary.android.features.library.details

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.database.ContentObserver
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.internal.measurement.j6_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvatix.elibrary.android.R
import compat.setSeekBarProgress
import app.content2.Episode
import databinding.PodcastDetailsBinding
import extensions.clean
import extensions.leading
import app.media.loadThumbnail
import extensions.prepareVolumeSeekBar
import extensions.trailingClean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.ToggleClickListener
import app.notify.PlaybackPrefs
import app.library.details.BottomSheetShowListener
import app.library.details.CycleValueClickListener
import app.library.details.DetailsActionClickListener
import app.library.details.DetailsTitleUpdater
import app.library.details.FlagTrueClickListener
import app.library.details.PlayerControlsUpdater
import app.library.details.PodcastDetailsViewModel
import app.library.details.PodcastDetailsViewModelFactory
import app.library.details.ProgressUpdateHandler
import app.library.details.ProgressVisibilityHandler
import app.library.details.SecondFlagTrueClickListener
import app.library.details.stalePodcastSheetJob
import podcast.prepareProgressSeekBar

/**
 * Bottom sheet with one episode's details, playback controls and a volume bar tied to the music
 * stream. Its host must implement PodcastDetailsListener, or onAttach throws. The episode is kept in
 * the saved state, so a recreated sheet (made with the default) shows the same episode.
 */
class PodcastDetailsSheet(var episode: Episode = Episode()) : BottomSheetDialogFragment() {

    /**
     * This is set in onAttach.
     */
    var listener: PodcastDetailsListener? = null
    var behavior: BottomSheetBehavior<View>? = null
    lateinit var binding: PodcastDetailsBinding
    /**
     * This is assigned in onViewCreated, and onDismiss reads it, so it must be set before the
     * sheet is dismissed.
     */
    lateinit var podcastDetailsVm: PodcastDetailsViewModel

    /**
     * This holds the fromUser flag of the most recent progress change and is cleared after each
     * release.
     */
    var isTrackingTouch = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(this))
        return dialog
    }

    /**
     * The filter is lazy, so resources are read only on first use, after the fragment is attached.
     * The four player buttons share one instance.
     */
    val tintFilter: PorterDuffColorFilter by lazy {
        PorterDuffColorFilter(ResourcesCompat.getColor(resources, R.color.colorPrimary, null), PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Only user drags act. Each event moves the stream volume at most one step, so a jump from 5
     * to 9 in one event raises the volume only to 6. volumeObserver then sets the bar back to the
     * real level.
     */
    private val volumeChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser && isAdded) {
                val audioManager = ContextCompat.getSystemService(requireContext(), AudioManager::class.java)
                audioManager?.let {
                    val currentVolume = it.getStreamVolume(AudioManager.STREAM_MUSIC)
                    // When the bar already equals the stream volume, the direction is null and no
                    // adjustment is made.
                    val direction = when {
                        progress > currentVolume -> AudioManager.ADJUST_RAISE
                        progress < currentVolume -> AudioManager.ADJUST_LOWER
                        else -> null
                    }
                    direction?.let {
                        audioManager.adjustVolume(it, AudioManager.FLAG_PLAY_SOUND)
                    }
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    private val progressChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Each change overwrites the flag, so a programmatic progress update after a drag sets
            // it false, and that release then does not seek.
            isTrackingTouch = fromUser
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            seekBar?.let {
                if (isTrackingTouch) {
                    // The value is clamped to 0..100. Anything at or below DEFAULT_PROGRESS
                    // becomes 0.
                    val position = when {
                        it.progress >= 100 -> 100
                        it.progress <= DEFAULT_PROGRESS -> 0
                        else -> it.progress
                    }

                    // The duration comes from the episode, then from the live duration, then 0.
                    // Zero means no seek. For example, at 25% with a duration of 200000, the seek
                    // goes to 25 * 0.01 * 200000 = 50000 in the duration's unit.
                    val duration = episode.duration()?.toLong() ?: PlaybackPrefs.durationLive.value ?: 0L
                    if (duration > 0) {
                        // The progress bar holds a percentage of the episode duration
                        PlaybackPrefs.setSeekPosition(requireContext(), (position * 0.01 * duration).toLong())
                    }
                }
            }
            // The flag is reset after every release, so the next release seeks only after a new
            // user drag.
            isTrackingTouch = false
        }
    }

    /**
     * The handler is built when the fragment is constructed, so the constructing thread must have
     * a Looper, or myLooper()!! throws.
     */
    private val volumeObserver = object : ContentObserver(Handler(Looper.myLooper()!!)) {
        override fun onChange(selfChange: Boolean) {
            // The observer stays registered from onCreate to onDestroy and fires on any
            // Settings.System change, so it acts only while the fragment is added.
            if (isAdded) {
                val audioManager = ContextCompat.getSystemService(requireActivity(), AudioManager::class.java)
                audioManager?.let {
                    val volume = it.getStreamVolume(AudioManager.STREAM_MUSIC)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Versions below N set progress directly instead.
                        setSeekBarProgress(binding.seekBarVolume, volume)
                    } else {
                        binding.seekBarVolume.progress = volume
                    }
                }
            }
        }
    }

    /**
     * This returns early when the fragment is detached. Otherwise it fills every static field and
     * then subscribes to the play state and position for the life of the view.
     */
    fun updateViews() {
        if (!isAdded) return

        with(binding) {
            btnBookmarkPodcast.drawable.colorFilter = tintFilter
            btnPodcastForward.drawable.colorFilter = tintFilter
            btnPodcastRewind.drawable.colorFilter = tintFilter
            btnTogglePlay.drawable.colorFilter = tintFilter

            seekBarPodcastProgress.apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    prepareProgressSeekBar(this)
                }
                // A maximum of 100 matches the percentage maths in progressChangeListener.
                max = 100
                progress = 0
            }

            // A missing image URL is passed as an empty string.
            imgPodcastCover.loadThumbnail(episode.imageUrl ?: "", null)
            txtPlayerDuration.text = episode.durationText() ?: "00:00"
            txtDescription.text = episode.author()?.clean() ?: "-"

            txtUploadDate.text = episode.uploadDate()?.let {
                j6_2.h(it, "d MMM yyyy")
            } ?: "-"

            txtDuration.text = episode.durationText()?.let { duration ->
                duration.leading()?.trailingClean()
            }

            // The description and title are joined, so "News" and "Ep 4" give "News | Ep 4". With
            // no description only the title is shown, and with no title "-" is shown.
            txtEpTitle.text = episode.title()?.let { title ->
                try {
                    episode.description?.let { it + " | " + title } ?: title
                } catch (e: Throwable) {
                    e.printStackTrace()
                    title
                }
            } ?: "-"

            txtChannel.text = episode.description ?: "-"

            // The bar's maximum and progress are stream volume steps, the same units
            // volumeChangeListener compares against.
            val audioManager = ContextCompat.getSystemService(requireContext(), AudioManager::class.java)
            audioManager?.let {
                val maxVolume = it.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                val currentVolume = it.getStreamVolume(AudioManager.STREAM_MUSIC)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    prepareVolumeSeekBar(seekBarVolume)
                }
                seekBarVolume.max = maxVolume

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    setSeekBarProgress(seekBarVolume, currentVolume)
                } else {
                    seekBarVolume.progress = currentVolume
                }
            }
        }

        try {
            // The observers are tied to viewLifecycleOwner, so they are removed when the view is
            // destroyed. A failure to subscribe is printed and not rethrown.
            PlaybackPrefs.isPlaying.observe(viewLifecycleOwner, Observer(PlayerControlsUpdater(this)))
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            PlaybackPrefs.positionLive.observe(viewLifecycleOwner, Observer(ProgressUpdateHandler(this)))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PodcastDetailsListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ${PodcastDetailsListener::class.java}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved episode replaces the one from the constructor. Its key matches the one used in
        // onSaveInstanceState.
        savedInstanceState?.let { BundleCompat.getParcelable(it, "active-content-data", Episode::class.java) }?.let { episode = it }
        // Descendant URIs are included, so volume setting changes reach volumeObserver. This is
        // paired with the unregister call in onDestroy.
        requireContext().contentResolver?.registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PodcastDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("active-content-data", episode)
    }

    override fun onDestroy() {
        super.onDestroy()
        requireContext().contentResolver?.unregisterContentObserver(volumeObserver)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val viewModel = podcastDetailsVm
        // The work runs in the view model's scope, so it can continue after the sheet is gone.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            stalePodcastSheetJob(viewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            btnToggleDescription.setOnClickListener(DetailsActionClickListener(0, this@PodcastDetailsSheet))
            btnPodcastForward.setOnClickListener(FlagTrueClickListener())
            btnPodcastRewind.setOnClickListener(SecondFlagTrueClickListener())
            btnToggleSpeed.setOnClickListener(CycleValueClickListener())
            seekBarPodcastProgress.setOnSeekBarChangeListener(progressChangeListener)
            seekBarVolume.setOnSeekBarChangeListener(volumeChangeListener)
            btnTogglePlay.setOnClickListener(ToggleClickListener(2, this@PodcastDetailsSheet))
        }

        // The speed observer is attached before updateViews fills the rest of the views.
        PlaybackPrefs.selectedSpeed.observe(viewLifecycleOwner, Observer(DetailsTitleUpdater(this)))
        updateViews()

        // The view model is scoped to the activity, so it is shared with the activity's other
        // users and outlives this sheet.
        podcastDetailsVm = ViewModelProvider(requireActivity(), PodcastDetailsViewModelFactory()).get(PodcastDetailsViewModel::class.java)
        podcastDetailsVm.isLoading.observe(viewLifecycleOwner, Observer(ProgressVisibilityHandler(this)))
    }

    interface PodcastDetailsListener {
        fun onEpisodeSelected(ep: Episode)
    }

    companion object {
        /**
         * This is the lower clamp threshold used when the progress bar is released.
         */
        const val DEFAULT_PROGRESS = 0
    }
}
