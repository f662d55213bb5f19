package app.util.text

import android.content.Context

object TextFormatter {
    /**
     * Where the spoken audio of one sentence is kept: "<sentence, 4 digits>-<bookId>-<chapter,
     * 3 digits>-tts.wav" in the app's files folder. The view model names the chapter sentenceIndex
     * and the sentence readingOrderIndex.
     */
    fun formatPath(sentenceIndex: Int, readingOrderIndex: Int, context: Context, bookId: String): String =
        context.filesDir.path + "/" + readingOrderIndex.toString().padStart(4, '0') + "-" + bookId + "-" +
            sentenceIndex.toString().padStart(3, '0') + "-tts.wav"
}
