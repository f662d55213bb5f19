/*
 * Reacts to a publisher books response on the book details screen. On success it opens the
 * publisher books screen with the results; otherwise it shows the server message. The progress
 * indicator is hidden first on every call.
 */
package app.library.details

import android.content.Intent
import android.os.Bundle
import api.response.GetBooksResponse
import app.media.showToast
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity
import com.telvatix.elibrary.android.features.publisher.PublisherBooksActivity

class BookPublisherNavigator2(private val activity: BookDetailsActivity) : (GetBooksResponse?) -> Unit {
    override fun invoke(value:GetBooksResponse?){
        activity.hideProgress()
        // A null response, a false status and a missing status all take the else branch.
        when(value?.status){
            true->{
                val publisherName = activity.currentContentId
                val licenseType = activity.licenseType
                val publisherBooks = value.data
                val intent = Intent(activity, PublisherBooksActivity::class.java)
                val bundle = Bundle()
                // The book data, the publisher name taken from currentContentId and the license
                // type's value travel as bundle extras under these string keys.
                bundle.putParcelable("publisher-client-books", publisherBooks)
                bundle.putString("publisher-name", publisherName)
                bundle.putString("license-type", licenseType.value)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }
            else->{
                value?.message?.let{
                    // Nothing is shown when the message is null.
                    activity.showToast(it)
                }
            }
        }
    }
}
