/*
 * Carries a JSON reply with a nullable list of ClientCategory entries, each of which may be null,
 * plus status, message and errorCode.
 */
package app.library.model

data class ListClientCategoriesResponse(
    @com.google.gson.annotations.SerializedName("data") val data: List<ClientCategory?>? = null,
    @com.google.gson.annotations.SerializedName("status") val status: Boolean? = false,
    @com.google.gson.annotations.SerializedName("message") var message: String? = null,
    @com.google.gson.annotations.SerializedName("errorCode") val errorCode: String? = null
)
