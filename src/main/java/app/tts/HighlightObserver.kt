/*
 * Puts the sentence in the paragraph text, and each id that is present in the title or chapter
 * field.
 */
package app.tts

import androidx.lifecycle.Observer

/** Shows the sentence being spoken on the sheet; once it is known, the controls leave loading. */
class HighlightObserver(private val vm: TextToSpeechViewModel, private val sheet: TtsBottomSheet) : Observer<Highlight> {
    override fun onChanged(value: Highlight) {
        sheet.binding.paragraphText.text = value.sentence
        value.prefixId?.let { sheet.binding.titleText.text = it }
        value.currentId?.let { sheet.binding.chapterText.text = it }
        // A null loading value counts as not loading, so the controls are shown.
        if (vm.loading.value != true) sheet.showIdleControls()
    }
}
