/*
 * Turns a loading flag into progress UI on the book details activity: true shows the progress
 * indicator, and false hides it.
 */
package app.library.details

import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity

class BookDetailsPlaybackHandler(val activity: BookDetailsActivity) : (Boolean) -> Unit{
    override fun invoke(isLoading: Boolean) {
        if(isLoading){
            activity.showProgress()
        }else{
            activity.hideProgress()
        }
    }
}
