/*
 * Handles a ResponseModel update for the all-books screen. When status is true it appends the view
 * model's current book list to the adapter; otherwise it shows the message as a toast.
 */
package app.books.viewmodel

import app.media.showToast
import app.models.ResponseModel

import com.telvatix.elibrary.android.features.books.AllBooksActivity

class AllBooksErrorObserver(
    val activity: AllBooksActivity
) : (ResponseModel<*>?) -> Unit {

    override fun invoke(responseModel: ResponseModel<*>?) {
        // Null models and null messages are ignored.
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
