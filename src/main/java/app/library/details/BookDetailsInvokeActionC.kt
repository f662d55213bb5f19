/*
 * A no-argument callback bound to one BookDetailsActivity; every invocation runs resetAppData on
 * that activity.
 */
package app.library.details

import app.belnotra.resetAppData
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity

class BookDetailsInvokeActionC(val activity: BookDetailsActivity):()->Unit {
    override fun invoke() {
       activity.resetAppData()
    }
}
