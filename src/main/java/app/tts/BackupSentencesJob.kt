/*
 * Stores a copy of a sentence list under a key in the view model's per-page map, then refreshes
 * the highlight on the main thread; errors are only printed.
 */
package app.tts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackupSentencesJob(private val viewModel: TextToSpeechViewModel, private val sentenceKey: String, private val sentences: MutableList<String>) {
    suspend fun run() {
        try {
            val value = viewModel.sentencesByPage.value
            if (value != null) {
                // Copied, so later edits to the caller's list do not change the stored entry.
                value[sentenceKey] = sentences.toMutableList()
            }
            withContext(Dispatchers.Main) {
                viewModel.updateHighlight()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
