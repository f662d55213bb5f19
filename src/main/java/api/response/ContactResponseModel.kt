/*
 * Gson-mapped shape of a contact-details reply: an envelope of error code, message and status
 * wraps a Data object whose single ContactList holds the contact fields.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class ContactResponseModel(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("data") val data: Data? = null
) {

    data class Data(
        @SerializedName("contactList") val contactList: ContactList? = null
    ) {

        /**
         * Gson matches keys exactly as annotated, so Instagram, LineID and Twitter need their
         * capital first letter in the reply.
         */
        data class ContactList(
            @SerializedName("address") val address: String? = null,
            @SerializedName("companyName") val companyName: String? = null,
            @SerializedName("email") val email: String? = null,
            @SerializedName("Instagram") val instagram: String? = null,
            @SerializedName("LineID") val lineID: String? = null,
            @SerializedName("mobilePhone") val mobilePhone: String? = null,
            @SerializedName("phoneNumber") val phoneNumber: String? = null,
            @SerializedName("Twitter") val twitter: String? = null,
            @SerializedName("website") val website: String? = null
        )
    }
}
