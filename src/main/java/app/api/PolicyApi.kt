/*
 * Retrofit calls that each send one GET and return the raw Response, so callers check the status
 * before reading the body; terms and privacy share one response type.
 */
package app.api

import api.response.OnBoardingResponse
import api.response.TermsOfUseResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * Onboarding pages and the policy texts shown before sign-in.
 */
interface PolicyApi {
    @GET("policy/onboarding")
    suspend fun getOnBoarding(): Response<OnBoardingResponse>

    @GET("policy/terms")
    suspend fun getTerms(): Response<TermsOfUseResponse>

    @GET("policy/privacy")
    suspend fun getPrivacy(): Response<TermsOfUseResponse>
}
