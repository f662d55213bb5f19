/*
 * Shows the progress layout when given true and calls hideLoadingIndicator for false or null,
 * matching FormVisibilityHandler.
 */
package app.clientlist

import android.view.View

class ToggleFormVisibility(
    private val bottomSheet: ClientListBottomSheet
) : (Boolean?) -> Unit {
    override fun invoke(visible: Boolean?) {
        if (visible == true) {
            bottomSheet._binding!!.layoutProgress.visibility = View.VISIBLE
        } else {
            bottomSheet.hideLoadingIndicator()
        }
    }
}
