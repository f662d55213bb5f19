/*
 * Handles the engine's init callback. On success, it runs SetLanguageJob when settings exist, or
 * calls callback directly when they don't.
 */
package app.tts

import android.speech.tts.TextToSpeech

/**
 * Once the engine is ready, sets the book's language on it (the reader hears of an unsupported
 * one) and then runs callback.
 */
class TtsInitListener(private val vm: TextToSpeechViewModel, private val callback: (() -> Unit)?) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        val speech = vm.tts
        val listener = vm.settings
        // On failure, or with no engine, callback never runs.
        if (status != TextToSpeech.SUCCESS || speech == null) return
        // A null language is passed as an empty string.
        if (listener != null) SetLanguageJob(vm.language ?: "", speech, listener, callback).run() else callback?.invoke()
    }
}
