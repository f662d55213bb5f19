/*
 * Keeps playback state in two places: a private shared-preferences file and LiveData fields that
 * observers read. The setters write the preference first and then post to LiveData, mostly only
 * for non-empty or positive values, so clearing a value changes storage but leaves the live value
 * as it was. setPlaying and setPaused call each other to keep the playing and pause flags apart,
 * and setPaused does nothing while loading, ended or seeking.
 */
package app.notify

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.catalog.DisplayStyle.liveDataOf as mutableLiveDataOf

internal object PlaybackPrefs {

    private const val PLAYBACK_SERVICE_SETTINGS_PREFERENCE = "playback-service-settings-preference"
    private const val PREFERENCE_KEY_PLAYING_STATE = "pref-playing-state"
    private const val PREFERENCE_KEY_PAUSE_STATE = "pref-pause-state"
    private const val PREFERENCE_KEY_DURATION = "pref-duration"
    private const val PREFERENCE_KEY_CURRENT_POSITION = "pref-current-position"
    private const val PREFERENCE_KEY_SEEKING_POSITION = "pref-seeking-position"
    private const val PREFERENCE_KEY_ACTIVE_CONTENT_ID = "pref-active-content-id"
    private const val PREFERENCE_KEY_ACTIVE_EPISODE_ID = "pref-active-episode-id"

    val activeContentId = MutableLiveData<String>().apply { value = "" }
    val activeEpisodeId = MutableLiveData<String>().apply { value = "" }
    val isPaused = MutableLiveData<Boolean>().apply { value = false }
    val isBuffering = mutableLiveDataOf(false)
    val isPlaying = MutableLiveData<Boolean>()
    val durationLive = MutableLiveData<Long>().apply { value = 0L }
    val positionLive = MutableLiveData<Long>().apply { value = 0L }
    val isEnded = mutableLiveDataOf(false)
    val isLoading = mutableLiveDataOf(false)
    /**
     * -1 means no seek; setPaused treats any value at or below zero as no seek, and
     * setPlaying(true) resets it to -1.
     */
    val seekPosition = MutableLiveData<Long>().apply { value = -1L }

    /**
     * Pairs of a speed multiplier and its display label; selectedSpeed starts on the first, 1f
     * labelled 1X.
     */
    val speedOptions = listOf(
        1f to "1X",
        1.5f to "1.5X",
        2f to "2X",
        3f to "3X",
        4f to "4X"
    )
    val selectedSpeed = MutableLiveData<Pair<Float, String>>().apply { value = speedOptions[0] }

    fun getActiveContentId(context: Context): String {
        return readString(context, PREFERENCE_KEY_ACTIVE_CONTENT_ID)
    }

    fun getActiveEpisodeId(context: Context): String {
        return readString(context, PREFERENCE_KEY_ACTIVE_EPISODE_ID)
    }

    /**
     * Returns an empty string when the key is missing, the stored value is null, or reading
     * throws; errors are only printed.
     */
    fun readString(context: Context, key: String): String {
        var value = ""
        try {
            value = context.getSharedPreferences(PLAYBACK_SERVICE_SETTINGS_PREFERENCE, Context.MODE_PRIVATE).getString(key, "") ?: ""
        } catch (err: Throwable) {
            err.printStackTrace()
        }
        return value
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after sees the new value.
     */
    private fun writeBoolean(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences(PLAYBACK_SERVICE_SETTINGS_PREFERENCE, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(key, value)
                .apply()
    }

    private fun writeLong(context: Context, key: String, value: Long) {
        context.getSharedPreferences(PLAYBACK_SERVICE_SETTINGS_PREFERENCE, Context.MODE_PRIVATE)
                .edit()
                .putLong(key, value)
                .apply()
    }

    fun writeString(context: Context, key: String, value: String) {
        context.getSharedPreferences(PLAYBACK_SERVICE_SETTINGS_PREFERENCE, Context.MODE_PRIVATE)
                .edit()
                .putString(key, value)
                .apply()
    }

    /**
     * An empty id is stored but not posted, so setActiveContentId(context, "") leaves
     * activeContentId at its last non-empty value.
     */
    fun setActiveContentId(context: Context, contentId: String) {
        writeString(context, PREFERENCE_KEY_ACTIVE_CONTENT_ID, contentId)
        if (contentId.isNotEmpty()) {
            activeContentId.postValue(contentId)
        }
    }

    fun setActiveEpisodeId(context: Context, episodeId: String) {
        writeString(context, PREFERENCE_KEY_ACTIVE_EPISODE_ID, episodeId)
        if (episodeId.isNotEmpty()) {
            activeEpisodeId.postValue(episodeId)
        }
    }

    /**
     * Zero or negative positions are stored but not posted; positionLive keeps its previous
     * positive value.
     */
    fun setCurrentPosition(context: Context, value: Long) {
        writeLong(context, PREFERENCE_KEY_CURRENT_POSITION, value)
        if (value > 0L) {
            positionLive.postValue(value)
        }
    }

    fun setDuration(context: Context, value: Long) {
        writeLong(context, PREFERENCE_KEY_DURATION, value)
        if (value > 0L) {
            durationLive.postValue(value)
        }
    }

    fun setPaused(context: Context, value: Boolean) {
        // Pause changes are ignored while loading, after the end, or while seekPosition is
        // positive; for example, a seekPosition of 5000 blocks both pausing and unpausing.
        val canPause = isLoading.value != true && isEnded.value != true && ((seekPosition.value ?: -1L) <= 0L)
        if (canPause) {
            writeBoolean(context, PREFERENCE_KEY_PAUSE_STATE, value)
            if (value) {
                // setPlaying(false) does not call back into setPaused, so this does not recurse.
                setPlaying(context, false)
                isPlaying.postValue(false)
            }
        }
    }

    fun setPlaying(context: Context, value: Boolean) {
        writeBoolean(context, PREFERENCE_KEY_PLAYING_STATE, value)
        if (value) {
            // With false, setPaused only writes the pause flag when allowed and never calls back
            // here, so no loop forms.
            setPaused(context, false)
            isPlaying.postValue(true)
            isPaused.postValue(false)
            isBuffering.postValue(false)
            seekPosition.postValue(-1)
            isEnded.postValue(false)
            isLoading.postValue(false)
        }
    }

    fun setSeekPosition(context: Context, value: Long) {
        writeLong(context, PREFERENCE_KEY_SEEKING_POSITION, value)
        if (value > 0) {
            seekPosition.postValue(value)
        }
    }
}
