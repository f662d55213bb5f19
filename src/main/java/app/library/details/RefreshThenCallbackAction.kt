package app.library.details

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RefreshThenCallbackAction(
    private val onComplete: (() -> Unit)?,
    private val relatedVideoViewHolder: RelatedVideoViewHolder
) : (() -> Unit) {
    override fun invoke() {
        // The callback runs first and synchronously. The duration label is shown again by a launched job, so it
        // may finish later.
        onComplete?.invoke()
        relatedVideoViewHolder.run {
            CoroutineScope(Dispatchers.IO).launch { showTextTime(relatedVideoViewHolder) }
        }
    }
}
