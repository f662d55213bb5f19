/*
 * Shows a pair's second value as the speed button's text, and skips the update while the sheet is
 * not added.
 */
package app.library.details

import com.telvatix.elibrary.android.features.library.details.PodcastDetailsSheet

internal class DetailsTitleUpdater(
    private val screen: PodcastDetailsSheet
) : (Pair<*, *>) -> Unit {
    override fun invoke(pair: Pair<*, *>) {
        if (screen.isAdded) {
            screen.binding.btnToggleSpeed.text = pair.second as CharSequence?
        }
    }
}
