/*
 * Reports the result of adding a license. Status true shows the media-added toast. Any other
 * result, including a null response, checks the error code with isLimitError and shows the
 * license-limit dialog with an OpenLicenseAction when it matches.
 */
package app.main

import android.widget.Toast
import api.response.AddLicenseResponse
import app.media.StringUtils
import app.media.showToast
import app.util.DimensionUtils
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.main.MainActivity

class ShowPurchaseResultAction(private val activity: MainActivity) : Function1<AddLicenseResponse?,Unit> {
    override operator fun invoke(licenseResponse: AddLicenseResponse?) {
        if (licenseResponse?.status == true) {
            Toast.makeText(
                activity,
                R.string.Book_ModalMediaAdded,
                Toast.LENGTH_SHORT
            ).show()
        } else {

            val isLimitError =
                licenseResponse?.errorCode?.let { StringUtils.isLimitError(it) } ?: false

            //license limit exceeded dialog
            if (isLimitError) {
                DimensionUtils.showLicenseLimitDialog(
                    activity,
                    OpenLicenseAction(activity)
                )
            }

            // Runs after the limit check, so a limit error with a message shows both the dialog
            // and a toast.
            licenseResponse?.message?.let {
                activity.showToast(it)
            }
        }
    }
}
