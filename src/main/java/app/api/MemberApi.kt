/*
 * Retrofit suspend endpoints for the signed-in member's account: devices, profile, e-mail and
 * password changes through OTP, removal of the account or of a library, logout, contacts and
 * notifications. No call takes a member id, so the member is never named in a path or query. Each
 * returns the raw Response, so an HTTP error status arrives as an unsuccessful response rather
 * than an exception.
 */
package app.api

import api.response.ActiveDevicesResponseModel
import api.response.ChangePasswordResponseModel
import api.response.ContactResponseModel
import api.response.GetMemberProfilesResponseModel
import api.response.NotificationMenuResponse
import api.response.OtpChangePasswordResponseModel
import api.response.OtpUpdateEmailResponseModel
import api.response.SsoUrlResponse
import api.response.UpdateMemberInformationResponseModel
import api.response.VerifyOtpEmailResponse
import app.model.MemberDataModel
import app.models.ResponseModel
import app.models.StatusResponse
import app.request.ChangePasswordRequestBody
import app.request.DeleteProfileRequestBody
import app.request.OtpUpdateEmailRequestBody
import app.request.RemoveDeviceRequestBody
import app.request.UpdateMemberInformationRequestBody
import app.request.VerifyOtpEmailRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Endpoints of the signed-in member: devices, profiles, e-mail and password changes, account
 * removal and logout.
 */
interface MemberApi {
    /**
     * Takes no parameters; the answer lists the signed-in devices in ActiveDevicesResponseModel.
     */
    @GET("member/devices")
    suspend fun getDevices(): Response<ActiveDevicesResponseModel>

    @HTTP(method = "DELETE", path = "member/devices", hasBody = true)
    suspend fun removeDevice(@Body body: RemoveDeviceRequestBody): Response<StatusResponse>

    @GET("member/profiles")
    suspend fun getProfiles(): Response<GetMemberProfilesResponseModel>

    /**
     * A PUT of the profile body; the answer is decoded into its own
     * UpdateMemberInformationResponseModel.
     */
    @PUT("member/profiles")
    suspend fun updateProfiles(@Body body: UpdateMemberInformationRequestBody): Response<UpdateMemberInformationResponseModel>

    @POST("member/emailOTP")
    suspend fun requestEmailOtp(@Body body: OtpUpdateEmailRequestBody): Response<OtpUpdateEmailResponseModel>

    @POST("member/verifyEmailOTP")
    suspend fun verifyEmailOtp(@Body body: VerifyOtpEmailRequestBody): Response<VerifyOtpEmailResponse>

    /**
     * A POST with no body; the OTP reference comes back in OtpChangePasswordResponseModel.
     */
    @POST("member/passwordOTP")
    suspend fun requestPasswordOtp(): Response<OtpChangePasswordResponseModel>

    @PUT("member/password")
    suspend fun updatePassword(@Body body: ChangePasswordRequestBody): Response<ChangePasswordResponseModel>

    @HTTP(method = "DELETE", path = "member", hasBody = true)
    suspend fun deleteAccount(@Body body: DeleteProfileRequestBody): Response<StatusResponse>

    /**
     * Uses the same body type as deleteAccount, but the answer wraps a MemberDataModel instead of
     * a bare status.
     */
    @HTTP(method = "DELETE", path = "member/clients", hasBody = true)
    suspend fun deleteAccountClient(@Body body: DeleteProfileRequestBody): Response<ResponseModel<MemberDataModel>>

    /**
     * Takes no parameters and decodes into SsoUrlResponse.
     */
    @GET("member/preLogout")
    suspend fun getPreLogout(): Response<SsoUrlResponse>

    @POST("member/logout")
    suspend fun logout(): Response<StatusResponse>

    @GET("member/contacts")
    suspend fun getContactList(): Response<ContactResponseModel>

    @GET("member/notifications")
    suspend fun getNotifications(): Response<NotificationMenuResponse>
}
