/*
 * Observer handler for a map of flags keyed by id: if the current book's flag is true and loading
 * is set, it starts playback before speaking from the order index.
 */
package app.tts

class PlaybackStateHandler(private val player: TtsPlayer) : (Map<String, Boolean>?) -> Unit {

    override fun invoke(map: Map<String, Boolean>?) {
        if (map == null) {
            return
        }

        val values = map.filter {
            it.value
        }
        if (values.isEmpty()) {
            return
        }

        // This will start playback of the sentence...
        if (values.keys.contains(player.ttsVm.currentBook)) {
            // A missing loading value counts as false, so playback is not started.
            val state = player.ttsVm.loading.value ?: false
            if (state) {
                // Start playback...
                player.startPlayback()
            }
        }

        // Reached whenever any flag is true, even if the current book is not among them.
        player.ttsVm.speakFrom(player.ttsVm.getOrderIndex())
    }
}
