/*
 * Opens SsoLogoutWebViewActivity through kioskLauncher, passing the logout and redirect URLs as
 * extras. It does so only when the status is true, both URLs are present and the fragment is still
 * added.
 */
package app.settings

import android.content.Intent
import api.response.SsoUrlResponse
import com.telvatix.elibrary.android.features.SsoLogoutWebViewActivity

class SsoLogoutHandler(private val fragment: SettingsFragment) : (SsoUrlResponse?) -> Unit {
  override fun invoke(result: SsoUrlResponse?) {
    if (result?.status == true) {
      result.data?.let {
        it.redirectUrl?.let { redirectUrl ->
          it.logoutUrl?.let { logoutUrl ->
            fragment.apply {
              // The isAdded check guards requireContext, which throws when the fragment is not
              // attached.
              if (isAdded) {
                val intent = Intent(requireContext(), SsoLogoutWebViewActivity::class.java)
                intent.putExtra("client-sso-logout-url", logoutUrl)
                intent.putExtra("client-redirect-url", redirectUrl)
                kioskLauncher.launch(intent)
              }
            }
          }
        }
      }
    }
  }
}
