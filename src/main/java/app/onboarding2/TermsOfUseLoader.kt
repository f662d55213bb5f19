/*
 * Fetches the terms of use from the policy API, falling back to parsing an unsuccessful call's
 * error body as the same response type. It then saves a URL preference and posts the response on
 * the main thread.
 */
package app.onboarding2

import app.api.ApiClient
import api.response.TermsOfUseResponse
import app.api.PolicyApi
import app.files.SessionUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the terms of use, stores their URL in the preferences and posts the response to
 * [OnboardingViewModel.deviceState]; the response is posted in every case.
 */
class TermsOfUseLoader(
    private val viewModel: OnboardingViewModel
) {
    suspend fun load() {
        var termsOfUseResponse = TermsOfUseResponse()
        try {
            val policyApi: PolicyApi = ApiClient.policyApi()
            val retrofitResponse = policyApi.getTerms()
            if (retrofitResponse.isSuccessful) {
                // A null body throws here, so the message lands on the default response.
                termsOfUseResponse = retrofitResponse.body()!!
            } else {
                val raw = retrofitResponse.errorBody()?.charStream()
                if (raw != null) {
                    termsOfUseResponse = Gson().fromJson(raw, TermsOfUseResponse::class.java)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            termsOfUseResponse.message = t.message
        } finally {
            // The preference writes run on the caller's dispatcher, before the switch to the main
            // thread.
            val data = termsOfUseResponse.data
            if (data != null) {
                if (!data.url.isNullOrEmpty()) {
                    SessionUtils.putStringPref("pref_term_of_use_url", data.url)
                }
                if (!data.termOfUse.isNullOrEmpty()) {
                    // This uses the same key as the url write, so when both fields are non-empty
                    // the termOfUse value overwrites url.
                    SessionUtils.putStringPref("pref_term_of_use_url", data.termOfUse)
                }
            }
            withContext(Dispatchers.Main) {
                viewModel.deviceState.value = termsOfUseResponse
            }
        }
    }
}
