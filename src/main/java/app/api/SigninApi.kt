/*
 * Declares the Retrofit endpoints for signing in and managing an account: password, SSO and QR
 * sign-in, one-time-password verification and password change, client lookup, device removal,
 * notification settings and token refresh. Each call suspends and yields the raw Response. Request
 * bodies are serialized by the converter the Retrofit instance was built with. The three sign-in
 * calls and getRefreshToken all return ResponseModel<MemberDataModel>.
 */
package app.api

import api.response.ChangePasswordResponseModel
import api.response.ClientListResponse
import api.response.ForgotPasswordResponse
import api.response.RemoveMemberActiveDeviceResponseModel
import api.response.SsoUrlResponse
import api.response.VerifyOtpResponse
import app.models.ResponseModel
import app.models.StatusResponse
import app.model.MemberDataModel
import app.request.ChangePasswordRequestBody
import app.request.ForgotPasswordRequestBody
import app.request.RegisterClientsQrCodeRequestBody
import app.request.RemovememberactivedeviceRequestBody
import app.request.SignInPasswordRequestBody
import app.request.SignInQrCodeRequestBody
import app.request.SignInSsoRequestBody
import app.request.VerifyOtpRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SigninApi {
  @POST("signin/verifyPasswordOTP")
  suspend fun verifyPasswordOtp(@Body body: VerifyOtpRequestBody): Response<VerifyOtpResponse>
  @PUT("signin/changePasswordOTP")
  suspend fun changePasswordOtp(@Body body: ChangePasswordRequestBody): Response<ChangePasswordResponseModel>

  @POST("signin/clients/qr")
  suspend fun registerQrClient(@Body body: RegisterClientsQrCodeRequestBody): Response<ClientListResponse>
  @GET("signin/sso")
  suspend fun getSso(): Response<ClientListResponse>

  /**
   * Every query has a Kotlin default; Retrofit drops null queries. A call with no arguments
   * therefore requests "signin/clients/new?isQRCode=false", because isQRCode defaults to false,
   * not null. Passing latitude 1.5 adds "latitude=1.5" to that URL.
   */
  @GET("signin/clients/new")
  suspend fun getNewClients(
    @Query("latitude") latitude: Double? = null,
    @Query("longitude") longitude: Double? = null,
    @Query("prefix") prefix: String? = null,
    @Query("memberUID") memberId: String? = null,
    @Query("isQRCode") isQRCode: Boolean? = false,
    @Query("libraryType") libraryType: String? = null
  ): Response<ClientListResponse>
  @POST("signin/sso")
  suspend fun postSso(@Body body: SignInSsoRequestBody): Response<ResponseModel<MemberDataModel>>

  @POST("signin/forgotPassword")
  suspend fun forgotPassword(@Body body: ForgotPasswordRequestBody): Response<ForgotPasswordResponse>

  @GET("signin/sso/{clientId}")
  suspend fun getSsoClient(@Path("clientId") clientId: String): Response<SsoUrlResponse>

  @PUT("signin/notification")
  suspend fun updateNotification(@Body body: SignInPasswordRequestBody): Response<StatusResponse>

  @HTTP(method = "DELETE", path = "signin/devices", hasBody = true)
  suspend fun deleteDevices(@Body body: RemovememberactivedeviceRequestBody): Response<RemoveMemberActiveDeviceResponseModel>

  @POST("signin/password")
  suspend fun postPassword(@Body body: SignInPasswordRequestBody): Response<ResponseModel<MemberDataModel>>
  @GET("signin/refactorToken")
  suspend fun getRefactorToken(): Response<ClientListResponse>

  /**
   * companyPrefix is non-null, so it is always present in the query string.
   */
  @GET("signin/refreshToken")
  suspend fun getRefreshToken(@Query("companyPrefix") companyPrefix: String): Response<ResponseModel<MemberDataModel>>

  @POST("signin/qrcode")
  suspend fun validateQrcode(@Body body: SignInQrCodeRequestBody): Response<ResponseModel<MemberDataModel>>
}
