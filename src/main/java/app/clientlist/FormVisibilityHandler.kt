/*
 * Maps a loading flag to the sheet: true shows the progress layout, while false or null hides the
 * loading indicator.
 */
package app.clientlist

import android.view.View

class FormVisibilityHandler(
    private val bottomSheet: ClientListBottomSheet
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        if (value == true) {
            bottomSheet._binding!!.layoutProgress.visibility = View.VISIBLE
        } else {
            bottomSheet.hideLoadingIndicator()
        }
    }
}
