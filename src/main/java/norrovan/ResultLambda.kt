/*
 * Reacts to a loaded result: on success it hands the view model's whole book list to the adapter,
 * otherwise it may show a toast.
 */
package norrovan

import api.response.ClientContentsResponseModel
import app.media.showToast
import app.models.ResponseModel
import com.telvatix.elibrary.android.features.library.client.book.NorroVanActivity

class ResultLambda(private val activity: NorroVanActivity) : (ResponseModel<ClientContentsResponseModel>?) -> Unit {
    override fun invoke(value: ResponseModel<ClientContentsResponseModel>?) {
        if (value == null) return
        if (value.status == true) {
            activity.norroVanVm.books.value?.let {
                activity.norroVanAdapter.appendBooks(it)
            }
        } else {
            val message = value.message
            // A toast appears only when both a message and an error code are present.
            if (message != null && value.errorCode != null) activity.showToast(message)
        }
    }
}
