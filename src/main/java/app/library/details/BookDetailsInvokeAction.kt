/*
 * Wraps a BookDetailsActivity as a no-argument callback that runs its resetAppData extension each
 * time it is invoked.
 */
package app.library.details

import app.belnotra.resetAppData
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity

class BookDetailsInvokeAction(val activity:BookDetailsActivity):()->Unit{
    override fun invoke() {
        activity.resetAppData()
    }
}
