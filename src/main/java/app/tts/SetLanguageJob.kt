/*
 * Sets the TextToSpeech language from a tag; on success it runs the optional completion callback,
 * otherwise it passes the locale's language to the listener.
 */
package app.tts

import android.speech.tts.TextToSpeech
import java.util.Locale

class SetLanguageJob(private val languageTag: String, private val speech: TextToSpeech, private val listener: TtsEventListener, private val onDone: (() -> Unit )?) {
    fun run() {
        try {
            // The one-argument Locale constructor takes the whole tag as the language, so a tag
            // like "en-US" is not split into language and region.
            val locale = Locale(languageTag)
            val value = speech.setLanguage(locale)
            if (value != TextToSpeech.LANG_NOT_SUPPORTED && value != TextToSpeech.LANG_MISSING_DATA) {
                onDone?.invoke()

            } else {
                listener.onLanguageChanged(locale.language)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
