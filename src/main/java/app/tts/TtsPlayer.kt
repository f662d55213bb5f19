package app.tts

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.util.text.TextFormatter
import com.melnetec.ebookreader.epub.EpubActivity
import java.io.File

class TtsPlayer(private val context: Context, private val listener: TtsEventListener) : MediaPlayer.OnCompletionListener {

    private val lazyTag by lazy {
        javaClass.simpleName
    }
    lateinit var ttsVm: TextToSpeechViewModel
    private var player: MediaPlayer? = null
    val mediaPlayer: MediaPlayer? get() = player
    val tag: String get() = lazyTag
    var speed = 1.0f

    /**
     * Only an EpubActivity gets a view model and observer. In any other context ttsVm stays
     * uninitialised, and every method that touches it throws.
     */
    init {
        val activity = context as? EpubActivity
        if (activity != null) {
            val model = ViewModelProvider(
                activity,
                ViewModelFactory()
            )[TextToSpeechViewModel::class.java]

            // Each change to synthesizedFiles goes to PlaybackStateHandler, which may call back
            // into startPlayback.
            val observer = ViewModelObserver(PlaybackStateHandler(this))
            model.synthesizedFiles.observe(activity, observer)
            ttsVm = model
        }
    }

    // This method will start the audio playback...
    fun startPlayback() {
        // A null loading value counts as true, so playback can go ahead before the flag is first
        // set.
        val state = ttsVm.loading.value ?: true
        // If we're not loading, then do nothing...
        if (!state) {
            return
        }

        val isPlaying = player?.isPlaying ?: false
        // If we're already playing, then we don't need to do anything...
        if (isPlaying) {
            return
        }

        // If the media player instance has been created, then reset it...
        if (player != null) {
            // Reset puts the existing player back to idle so the current sentence's file can be
            // set; prepare blocks until it is ready.
            player?.reset()
            player?.setDataSource(context,Uri.fromFile(File(audioPath())))
            player?.prepare()
            // Speed is applied after prepare, because playbackParams is set on a prepared player.
            applySpeed()

            val loading = ttsVm.loading.value ?: false
            if (loading) {
                player?.start()
                ttsVm.setPaused(true)
            }

        // If the player is null, then this is the first time a sentence is being spoken
        // In this case we will create the instance and start playback..
        } else {
            val file = File(audioPath())
            // If the audio file does not exist yet, player stays null and the start call below
            // does nothing.
            if (player == null && file.exists()) {
                val destination =  Uri.fromFile(file)
                // MediaPlayer.create returns an already prepared player, or null if it fails.
                player = MediaPlayer.create(context,destination)

                player?.setOnCompletionListener(this)
                player?.setVolume(1.0f,1.0f)
                applySpeed()
            }
            player?.start()
            ttsVm.setPaused(true)
        }

    }

    private fun audioPath(): String {
        return TextFormatter.formatPath(ttsVm.getSentenceIndex(),ttsVm.getOrderIndex(),context,ttsVm.getBookId())
    }

    // This method will adjust the playback speed on platforms that support it.
    fun applySpeed() {
        val speed = ttsVm.getSpeed()

        // PlaybackParams needs API 23 (M). On older devices audio plays at normal rate and speed
        // keeps its previous value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            player?.let {
                val sample = when (speed) {
                    TtsSpeed.X1 -> 1.0f
                    TtsSpeed.X2 -> 2.0f
                    TtsSpeed.X3 -> 3.0f
                    TtsSpeed.X4 -> 4.0f
                }
                it.playbackParams = it.playbackParams.setSpeed(sample)
                // Reads back the rate the player accepted; the retry in onCompletion reapplies
                // this value.
                this.speed = it.playbackParams.speed
            }
        }
    }

    /**
     * Releasing and nulling the player makes the next startPlayback build a fresh one through
     * create.
     */
    fun stopPlayback() {
        player?.stop()
        player?.release()
        player = null

        ttsVm.setPaused(false)
    }

    // This handler will be called when audio playback has finished
    // It will handle incrementing the orderIndex. It will also call the retry method.
    // When the index wraps back to zero, it notifies the listener that speech has finished.
    override fun onCompletion(player: MediaPlayer?) {
        // Completion is ignored unless paused is true, which is the flag startPlayback sets when
        // audio starts.
        if (ttsVm.paused.value != true) {
            return
        }
        val index = ttsVm.getOrderIndex()
        var update = index + 1

        // The next index is valid only while it is below the sentence count. With 5 sentences,
        // index 4 gives 5, so it wraps to 0.
        val hasMax = if (1 <= update) {
            val list = ttsVm.getSentences()
            update  < (list?.size ?: 0)
        } else {
            false
        }
        val orderIndex = ttsVm.readingOrderIndex
        if (hasMax) {
            ttsVm.currentBook = ttsVm.buildUtteranceId(update)
            orderIndex.value = update

        } else {
            orderIndex.value = 0
        }

        ttsVm.updateHighlight()

        // An orderIndex of 0 is treated as the end of speech: volume goes back to 100 and the
        // listener is told.
        val state =  ttsVm.getOrderIndex() == 0
        if (state) {
            ttsVm.volume.value = 100f
            listener.onSpeechFinished()

        } else {
            // The listener decides when the retry runs. Inside it, player is the completion
            // argument, not the field, and failures are only logged.
            listener.onRetry {
                try {
                    player?.reset()
                    player?.setDataSource(context,Uri.fromFile(File(audioPath())))
                    player?.prepare()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && player != null) {
                        player.playbackParams = player.playbackParams.setSpeed(speed)
                    }
                    player?.start()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Adapts a plain function to LiveData's Observer so the handler can live in its own class.
     */
    class ViewModelObserver(private val handler : (map: Map<String,Boolean>?) -> Unit) : Observer<Map<String,Boolean>?> {
        override fun onChanged(value: Map<String,Boolean>?)  {
            handler.invoke(value)
        }
    }

    /** A deferred start of playback: the reader calls proceed() once the audio file is there. */
    class PlayRequest(private val start: () -> Unit) {
        fun proceed() = start()
    }
}
