package api.response

import app.library.model.ClientCategory

/**
 * Every field is nullable, so callers must handle a missing data, status, errorCode or message.
 */
data class CategorySectionResponseModel constructor(

    @ad.SerializedName("errorCode") val errorCode: String? = null,
    @ad.SerializedName("message") var message: String? = null,
    @ad.SerializedName("status") val status: Boolean? = false,
    @ad.SerializedName("data") val data: CategorySectionData? = null,
) {

    /**
     * home can be null as well as empty.
     */
    data class CategorySectionData constructor(

        @ad.SerializedName("home") val home: List<CategoryHome>?,
    ) {
        override fun toString(): String = "Data(home=$home)"
    }

    data class CategoryHome constructor(

        @ad.SerializedName("category") val category: List<ClientCategory>?,
        @ad.SerializedName("contentType") val contentType: String?,
        @ad.SerializedName("title") val title: String?,
    ) {
        /**
         * Prints as "Home(...)" rather than the class name, so log output uses this label.
         */
        override fun toString(): String = "Home(category=$category, contentType=$contentType, title=$title)"
    }
}
