/*
 * Gson model of a library-list answer, where errorCode, message and status wrap data, and data
 * holds a nullable list of nullable Client entries. Client is Parcelable, so a chosen library can
 * be passed between screens in a Bundle. Every field has a null default, so a key that is absent
 * decodes as null and does not make decoding fail. Only latitude, longitude, name, phone and email
 * are var; every other field stays fixed once decoded.
 */
package api.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A list of libraries (clients): the member's own, the public and private ones open for
 * registration, and the single-sign-on ones.
 */
data class ClientListResponse(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("data") val data: ClientsData? = null
) {
    /**
     * The list and each Client in it may be null, so a null check is needed before any library is
     * read.
     */
    data class ClientsData(
        @SerializedName("clients") val clients: List<Client?>? = null
    )

    @Parcelize
    data class Client(
        @SerializedName("clientUID") val clientUid: String? = null,
        @SerializedName("clientId") val clientId: String? = null,
        @SerializedName("clientKey") val clientKey: String? = null,
        @SerializedName("clientCode") val clientCode: String? = null,
        @SerializedName("clientName") val clientName: String? = null,
        @SerializedName("clientTitle") val clientTitle: String? = null,
        @SerializedName("clientDescription") val clientDescription: String? = null,
        @SerializedName("clientLogo") val clientLogo: String? = null,
        @SerializedName("clientUrl") val clientUrl: String? = null,
        @SerializedName("clientEnabled") val clientEnabled: Boolean? = null,
        @SerializedName("prefix") val prefix: String? = null,
        @SerializedName("isPublic") val isPublic: Boolean? = null,
        @SerializedName("isPublicRegister") val isPublicRegister: Boolean? = null,
        @SerializedName("isOnline") val isOnline: Boolean? = null,
        @SerializedName("linked") val linked: Boolean? = null,
        @SerializedName("activeFlag") val activeFlag: Boolean? = null,
        @SerializedName("domainRequired") val domainRequired: Boolean? = null,
        @SerializedName("domainRestricted") val domainRestricted: Boolean? = null,
        @SerializedName("phoneRegisterEnabled") val phoneRegisterEnabled: Boolean? = null,
        @SerializedName("domains") val domains: List<String>? = null,
        @SerializedName("registerDomains") val registerDomains: List<String>? = null,
        @SerializedName("expireDate") val expireDate: Long? = null,
        @SerializedName("bookingQueue") val bookingQueue: Int? = null,
        @SerializedName("borrowAmount") val borrowAmount: Int? = null,
        @SerializedName("contentAmount") val contentAmount: String? = null,
        @SerializedName("latitude") var latitude: Double? = null,
        @SerializedName("longitude") var longitude: Double? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("logoUrl") val logoUrl: String? = null,
        @get:JvmName("getIsActive") @SerializedName("isActive") val isActive: Boolean? = null,
        @SerializedName("phone") var phone: String? = null,
        @SerializedName("email") var email: String? = null,
        @SerializedName("key") val key: String? = null,
        @SerializedName("label") val label: String? = null
    ) : Parcelable
}
