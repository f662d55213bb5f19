/*
 * Turns the observed sentence index into a percent of the current page's sentence count.
 */
package app.tts

import androidx.lifecycle.Observer

/** Moves the sheet's progress to the sentence being spoken, as a share of the page's sentences. */
class ReadingOrderObserver(private val vm: TextToSpeechViewModel, private val sheet: TtsBottomSheet) : Observer<Int> {
    override fun onChanged(value: Int) {
        val count = vm.sentencesByPage.value?.get(vm.currentHref.value)?.size ?: return
        // Index 3 of 12 sentences gives 25. A zero count or a negative index leaves the progress
        // unchanged.
        if (count > 0 && value >= 0) sheet.setProgressPercent(value * 100f / count)
    }
}
