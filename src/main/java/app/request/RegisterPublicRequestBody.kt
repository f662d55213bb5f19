/*
 * JSON body for public registration with surname, name, OTP code and optional password, staff id
 * and coordinates.
 */
package app.request

import com.google.gson.annotations.SerializedName

/**
 * The email property is sent under the userID key.
 */
data class RegisterPublicRequestBody(
    @SerializedName("surname")
    private val surname: String,
    @SerializedName("userID")
    private val email: String,
    @SerializedName("name")
    private val name: String,
    @SerializedName("otp")
    private val otp: String,
    @SerializedName("password")
    private val password: String?,
    @SerializedName("staffID")
    private val staffId: String?,
    @SerializedName("latitude")
    private val latitude: Double?,
    @SerializedName("longitude")
    private val longitude: Double?,
)
