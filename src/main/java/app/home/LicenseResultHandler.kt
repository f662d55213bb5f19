/*
 * Acts as a callback for a license status: when status is true it asks the fragment's mainVm to
 * refresh licenses, and otherwise it passes any message on to v4_2.o.
 */
package app.home

import app.models.StatusResponse
import com.google.android.gms.internal.measurement.v4_2

class LicenseResultHandler(
    private val fragment: HomeFragment,
) : (StatusResponse?) -> Unit
{
    override fun invoke(
        status: StatusResponse?,
    ) {
        // A null response counts as failure.
        val success = (status?.status == true);
        if (success) {
            fragment.mainVm.refreshLicenses()
        }
        else {
            status?.message?.let {
                v4_2.o(fragment, it)
            }
        }
    }
}
