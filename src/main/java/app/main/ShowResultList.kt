package app.main

import api.response.ClientListResponse
import app.media.showToast
import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Shows the client selection sheet when the response contains a list of clients, otherwise shows
 * the error message.
 */
internal class ShowResultList(private val activity: MainActivity) : (ClientListResponse?) -> Unit {
    override fun invoke(response: ClientListResponse?) {
        // A true status with no data or no clients does nothing. Any other status shows the
        // message if one exists.
        if (response?.status == true) {
            response.data?.clients?.let {
                activity.showClientSwitchSheet(it.filterNotNull())
            }
        } else {
            response?.message?.let { activity.showToast(it) }
        }
    }
}
