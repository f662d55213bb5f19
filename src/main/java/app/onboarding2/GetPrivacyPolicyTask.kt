/*
 * Fetches the privacy policy, saves its URL to session preferences, and publishes the response to
 * the view model's locationState on the main thread. Failures are caught, so a response is still
 * published, possibly carrying only an error message.
 */
package app.onboarding2

import app.api.ApiClient
import api.response.TermsOfUseResponse
import app.files.SessionUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetPrivacyPolicyTask(private val viewModel: OnboardingViewModel) {
    suspend fun invokeSuspend() {
        // This fallback response is used when the call throws or a failed reply has no error body.
        var result = TermsOfUseResponse()
        try {
            val response = ApiClient.policyApi().getPrivacy()
            if (response.isSuccessful) {
                result = response.body()!!
            } else {
                if (response.errorBody() != null) {
                    result = Gson().fromJson(response.errorBody()!!.charStream(), TermsOfUseResponse::class.java)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            result.message = e.message
        } finally {
            // Both values are stored under the same key; the later non-empty one wins
            result.data?.also {
                // Null or empty strings are skipped, so a previously saved URL is not overwritten
                // with a blank value.
                if (!it.url.isNullOrEmpty()) {
                    SessionUtils.putStringPref("pref_privacy_policy_url", it.url)
                }

                if (!it.privacy.isNullOrEmpty()) {
                    SessionUtils.putStringPref("pref_privacy_policy_url", it.privacy)
                }
            }

            withContext(Dispatchers.Main) {
                viewModel.locationState.value = result
            }
        }
    }
}
