/*
 * Gson body for updating a member's name, surname and staff ID; properties left null are omitted
 * under Gson's defaults.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class UpdateMemberInformationRequestBody(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("surname")
    var surname: String? = null,
    @SerializedName("staffID")
    var staffID: String? = null
)
