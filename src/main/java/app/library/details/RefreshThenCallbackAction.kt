package app.library.details

import app.util.text.ApiClientProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RefreshThenCallbackAction(
    private val onComplete: (() -> Unit)?,
    private val relatedVideoViewHolder: RelatedVideoViewHolder
) : (() -> Unit) {
    override fun invoke() {
        // The callback runs first and synchronously. The thumbnail refresh is only launched, so it
        // may finish later.
        onComplete?.invoke()
        relatedVideoViewHolder.run {
            ApiClientProvider.createScope(Dispatchers.IO).launch { refreshThumbnailUrl() }
        }
    }
}
