/*
 * JSON body for password sign-in; every field defaults to null, so it can be built with no
 * arguments.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class SignInPasswordRequestBody(
    @SerializedName("notificationToken")
    private val notificationToken: String? = null,
    @SerializedName("password")
    private val password: String? = null,
    @SerializedName("userID")
    private val userID: String? = null
)
