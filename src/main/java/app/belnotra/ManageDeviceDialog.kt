/*
 * Shows a device-management popup. It packs a localized title, the active device list and the
 * member uid into fragment arguments and then shows the fragment.
 */
package app.belnotra

import android.os.Bundle
import api.response.ActiveDevicesResponseModel
import app.listeners.ThemedActivity
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.login.DevicePopupFragment

internal class ManageDeviceDialog(
    private val activity: ThemedActivity,
    private val devices: List<ActiveDevicesResponseModel.Device>,
    private val memberUid: String
) : () -> Unit {
    override fun invoke() {
        val dialogHeader = activity.resources.getString(R.string.ManageDevice_Title)
        // Copied into an ArrayList because putParcelableArrayList accepts only that type.
        val devices = ArrayList(devices)
        val manageDeviceDialogFragment = DevicePopupFragment()

        // These keys are how the fragment receives its data, so they must match the names it
        // reads.
        val bundle = Bundle().also {
            it.putString("dialog-title", dialogHeader)
            it.putParcelableArrayList("dialog-device", devices)
            it.putString("member-uid", memberUid)
        }
        manageDeviceDialogFragment.arguments = bundle

        // Shown under the tag "multiple-choice" in the activity's support fragment manager.
        manageDeviceDialogFragment.show(
            activity.supportFragmentManager,
            "multiple-choice"
        )
    }
}
