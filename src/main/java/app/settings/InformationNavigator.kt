/*
 * Handles a member-profile response. On a true status with data, it puts the data in a Bundle
 * under "data-member" and launches InformationActivity through the fragment's contactLauncher,
 * then resets nextState to null on the main dispatcher.
 */
package app.settings

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import api.response.GetMemberProfilesResponseModel
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.information.InformationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InformationNavigator(private val fragment: SettingsFragment) :
    (GetMemberProfilesResponseModel?) -> Unit {
  override fun invoke(response: GetMemberProfilesResponseModel?) {
    with(fragment) {
      // A null response reaches the else branch, where the safe call on message turns it into a
      // no-op. A false status passes any message to v4_2.o.
      if (response?.status == true) {
        response.data?.let {
          val bundle = Bundle()
          bundle.putParcelable("data-member", it)

          val intent = Intent(requireContext(), InformationActivity::class.java)
          intent.putExtras(bundle)
          contactLauncher.launch(intent)

          settingsVm.apply {
            viewModelScope.launch(Dispatchers.Main) {
              nextState.value = null
            }
          }
        }
      } else {
        response?.message?.let {
          v4_2.o(fragment, it)
        }
      }
    }
  }
}
