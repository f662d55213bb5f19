/*
 * Handles a book-details response: only when its content id equals the fragment's non-empty id, it
 * clears the subtitle and, if status is true, rebinds the details.
 */
package app.library.details

import bookdetails.BookDetailsFragment
import bookdetails.BookDetailsFragment.Companion.bindBookDetails
import app.content2.ContentModel
import app.models.ResponseModel

class DetailsUpdateCallback(private val owner: BookDetailsFragment) : (ResponseModel<ContentModel>?) -> Unit {

    override fun invoke(data: ResponseModel<ContentModel>?) {
        // A null response, null data or a different id fails here and changes nothing.
        if ((!owner.contentId.isNullOrEmpty() && owner.contentId == data?.data?.contentId)) {
            owner.subtitle = null
            if (data?.status == true) {
                owner.run {
                    bindBookDetails(this, data.data)
                }
            }
        }
    }

}
