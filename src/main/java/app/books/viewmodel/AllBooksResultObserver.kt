/*
 * Observer for a ResponseModel on the all-books screen, with the same branches as
 * AllBooksErrorObserver: success appends the view model's books to the adapter, and failure toasts
 * the message.
 */
package app.books.viewmodel

import app.media.showToast
import app.models.ResponseModel

import com.telvatix.elibrary.android.features.books.AllBooksActivity

class AllBooksResultObserver(
    val activity: AllBooksActivity
) : (ResponseModel<*>?) -> Unit {

    override fun invoke(responseModel: ResponseModel<*>?) {
        responseModel?.let { model ->
            if (model.status == true) {
                activity.allBooksVm.books.value?.let { books ->
                    activity.allBooksAdapter.appendBooks(books)
                }
            } else {
                model.message?.let { message ->
                    activity.showToast(message)
                }
            }
        }
    }
}
