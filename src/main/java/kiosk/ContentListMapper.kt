/*
 * Turns a successful response into content items: when status is true, the data is read as a
 * PublisherModel and each non-null publisher becomes a ContentModel with its title, cover image
 * and id. The items are passed as one list to the callback; otherwise nothing is called.
 */
package kiosk

import android.os.Parcelable
import app.content2.ContentModel
import app.library.model.PublisherModel
import app.models.ResponseModel

class ContentListMapper(
    private val callback: ((List<Parcelable>?) -> Unit)?
) : (ResponseModel<*>?) -> Unit {
    override fun invoke(response: ResponseModel<*>?) {
        if (response?.status == true) {
            callback?.also { callback ->
                val data = response.data as PublisherModel?
                callback.invoke(data?.publishers?.mapNotNull {
                    // A publisher whose conversion throws is logged and skipped; the rest still
                    // reach the callback.
                    try {
                        if (it != null) {
                            return@mapNotNull ContentModel(
                                title = it.title,
                                coverImage = it.coverImage,
                                publisherId = it.id
                            )
                        }
                        return@mapNotNull null
                    } catch (err: Throwable) {
                        err.printStackTrace()
                        return@mapNotNull null
                    }
                })
            }
        }
    }
}
