/*
 * Turns a finished creator-contents request into navigation from BookDetailsActivity and is used
 * as a plain function that receives the ResponseModel. It first hides the progress indicator. On
 * failure it shows the response message. On success it starts PublisherBooksActivity, passing the
 * contents, the current content id and the license type in a Bundle, and then applies a slide
 * transition.
 */
package app.library.details

import android.content.Intent
import android.os.Bundle
import api.response.ContentsResponse
import app.media.showToast
import app.models.ResponseModel
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity
import com.telvatix.elibrary.android.features.publisher.PublisherBooksActivity

/**
 * Consumes the publisher/creator-books response and opens the
 * publisher's book list ([PublisherBooksActivity]) with
 * enter/exit animations. Shows an error toast if the request failed.
 */
class BookPublisherNavigator(
    private val activity: BookDetailsActivity
) : (ResponseModel<ContentsResponse>?) -> Unit {

    override fun invoke(result: ResponseModel<ContentsResponse>?) {
        val activity = activity
        activity.hideProgress()
        // A null result, or any status other than true (including null), counts as failure; the
        // toast appears only when a message exists.
        if (result == null || result.status != true) {
            result?.message?.let(activity::showToast)
            return
        }
        val activity_param = activity
        val publisherId = activity.currentContentId
        val contents     = result.data
        Intent(activity_param, PublisherBooksActivity::class.java).let { intent ->
            Bundle().apply {
                putParcelable("publisher-books", contents)
                putString("publisher-name", publisherId)
                putString("license-type", activity.licenseType.value)
            }.let {
                intent.putExtras(it)
                activity.startActivity(intent)
                Unit
            }
        }
        // The transition is applied after startActivity so that it animates this launch.
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
    }
}
