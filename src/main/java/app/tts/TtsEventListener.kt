/*
 * Maps the other names that callers use onto the eleven abstract handlers through default methods.
 * An implementer writes only those eleven, and several names share one handler.
 */
package app.tts

/**
 * What the reader does for text to speech. The reader implements the onTts* members; the names
 * that the sheet, the view model and the player call lead to them.
 */
interface TtsEventListener {
    fun onTtsPlay()
    fun onTtsPause()
    fun onTtsPlayRequest(request: TtsPlayer.PlayRequest)
    fun onTtsPreviousChapter()
    fun onTtsNextChapter()
    fun onTtsSpeedUp()
    fun onTtsSpeedDown()
    fun onTtsSeek(percent: Int)
    fun onTtsClose()
    fun onTtsOpenToc()
    fun onLanguageNotSupported(language: String)

    /**
     * Both progress names pass the raw value straight to onTtsSeek.
     */
    fun onTtsProgressChanged(progress: Int) = onTtsSeek(progress)
    fun onProgressChanged(progress: Int) = onTtsSeek(progress)
    fun showTableOfContents() = onTtsOpenToc()
    fun onSheetClosed() = onTtsClose()
    fun stopTts() = onTtsClose()
    /**
     * A language change is reported the same way as an unsupported language.
     */
    fun onLanguageChanged(language: String) = onLanguageNotSupported(language)
    /** The chapter's sentences have all been spoken: speech goes on with the next chapter. */
    fun onSpeechFinished() = onTtsNextChapter()
    /**
     * The retry block is wrapped in a PlayRequest, so it takes the same path as any play request.
     */
    fun onRetry(retry: () -> Unit) = onTtsPlayRequest(TtsPlayer.PlayRequest(retry))
}
