/*
 * Gson body for SSO sign-in; each nullable property maps to its annotated JSON key, and Gson by
 * default omits those left null.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class SignInSsoRequestBody(
    @SerializedName("code")
    var ssoCode: String? = null,
    @SerializedName("accessToken")
    var ssoToken: String? = null,
    @SerializedName("clientInfo")
    var clientInfo: String? = null,
    @SerializedName("notificationToken")
    var notificationToken: String? = null,
    @SerializedName("strictPdpa")
    var strictPdpa: Boolean? = null
)
