/*
 * JSON body naming, by its type, the license to return.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class ReturnLicenseRequestBody(
    @SerializedName("licenseType")
    private val licenseType: String
)
