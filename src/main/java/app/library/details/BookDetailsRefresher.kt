/*
 * Callback that applies a content-details response to BookDetailsFragment only when its contentId
 * matches the fragment's non-empty id, and passes all view updates to
 * BookDetailsFragment.bindBookDetails.
 */
package app.library.details

import bookdetails.BookDetailsFragment
import app.content2.ContentModel
import app.models.ResponseModel

class BookDetailsRefresher(private val viewModel: BookDetailsFragment) :
    (ResponseModel<*>?) -> Unit {
    override fun invoke(model: ResponseModel<*>?) {
        val current = viewModel.contentId
        if (current.isNullOrEmpty()) {
            return
        }

        // Ignore responses that belong to a different content item
        val updated = model?.data as ContentModel?
        if (updated?.contentId != current) {
            return
        }

        // Cleared for every matching response, even when status is not true.
        viewModel.subtitle = null
        if (model?.status == true) {
            BookDetailsFragment.bindBookDetails(viewModel, model?.data as ContentModel?)
        }
    }
}
