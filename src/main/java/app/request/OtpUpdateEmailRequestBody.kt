/*
 * JSON body with a single optional email field.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class OtpUpdateEmailRequestBody(
    @SerializedName("email")
    private val email: String?
) {
    /**
     * Builds a body whose email is null.
     */
    constructor(): this(null)
}
