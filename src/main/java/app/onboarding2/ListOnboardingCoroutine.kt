/*
 * Fetches onboarding items from the policy API and caches them on the IO dispatcher. The finally
 * block calls persist after every outcome, but only a successful response carrying items leaves
 * store set.
 */
package app.onboarding2

import app.api.ApiClient
import api.response.OnBoardingResponse
import app.onboarding.OnboardingCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun listOnboardingCoroutine() {
    var store: List<OnBoardingResponse.Item?>? = null

    suspend fun persist() {
        return withContext(Dispatchers.IO) {
            store?.let { rows ->
                // Cache a copy of the fetched items.
                val snapshot = rows.toList()
                OnboardingCache.save(
                    OnBoardingResponse.Data(snapshot)
                )
            }
        }
    }

    try {
        val response = ApiClient.policyApi().getOnBoarding()
        if (response.isSuccessful) {
            val body = response.body()
            // Returning here still runs the finally block, but store is still null, so persist
            // saves nothing.
            val items = body?.data?.onboards ?: return
            store = items
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    } finally {
        persist()
    }
}
