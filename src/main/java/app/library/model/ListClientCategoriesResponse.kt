package app.library.model

/**
 * Entries in data may be null. status defaults to false.
 */
data class ListClientCategoriesResponseModel(
    @ad.b_2("data") val data: List<ClientCategory?>? = null,
    @ad.b_2("status") val status: Boolean? = false,
    @ad.b_2("message") var message: String? = null,
    @ad.b_2("errorCode") val errorCode: String? = null
)
