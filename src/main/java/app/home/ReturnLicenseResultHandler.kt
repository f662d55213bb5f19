/*
 * Reacts to a return-license response. A true status passes the returned message to v4_2.o and
 * sets syncMode to RETURN. A false or null status passes a failure text with the error code. The
 * return state is then cleared on the main dispatcher, and a null response does nothing.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.models.StatusResponse
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReturnLicenseResultHandler(val fragment: HomeFragment) : (StatusResponse?) -> Unit {
    override fun invoke(returnLicenseModel: StatusResponse?) {
        if (returnLicenseModel != null)
        {
            if (returnLicenseModel!!.status == true) {

                val msg = fragment.resources.getString(R.string.BorrowingHistory_ModalReturned)

                v4_2.o(fragment, msg)
                fragment.syncMode = SyncMode.RETURN
            }
            else {
                v4_2.o(fragment, "Failed to return license: " + returnLicenseModel.errorCode)
            }
            val homeVm = fragment.homeVm
            homeVm.viewModelScope.launch(Dispatchers.Main) {
                clearReturnLicenseState(homeVm)
            }
        }
    }
}
