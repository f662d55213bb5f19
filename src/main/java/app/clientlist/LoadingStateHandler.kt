/*
 * Shows or hides the sheet's progress indicator from a loading flag.
 */
package app.clientlist

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadingStateHandler(private val sheet: SwitchProfileSheet) : (Boolean?) -> Unit {
    override fun invoke(loading: Boolean?) {
        // A null flag throws here. Showing runs at once on the calling thread, but hiding is
        // posted to a new Main scope and runs later, and the catch covers only the launch call.
        if (loading!!) {
            sheet.binding!!.progressLoading.visibility = View.VISIBLE
        } else {
            try {
                CoroutineScope(Dispatchers.Main).launch {
                    sheet.binding!!.progressLoading.visibility = View.GONE
                }
            } catch (e:Throwable){ e.printStackTrace() }
        }
    }
}
