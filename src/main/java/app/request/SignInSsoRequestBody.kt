package app.request

import ad.b_2

/**
 * Every field defaults to null, so callers set only what they have.
 */
data class SignInSsoRequestBody(
    @b_2("code")
    var ssoCode: String? = null,
    @b_2("accessToken")
    var ssoToken: String? = null,
    @b_2("clientInfo")
    var clientInfo: String? = null,
    @b_2("notificationToken")
    var notificationToken: String? = null,
    @b_2("strictPdpa")
    var strictPdpa: Boolean? = null
)
