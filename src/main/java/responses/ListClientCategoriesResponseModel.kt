/*
 * Maps a client category-list reply from JSON with Gson into a status, message, error code and a
 * nested list of Parcelable client categories. Alternate keys let one model read either catId or
 * categoryUID, and either catName or categoryName.
 */
package responses

import com.google.gson.annotations.SerializedName
import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
data class ListClientCategoriesResponseModel(

    @SerializedName("data")
	val data: Data? = null,

    @SerializedName("status")
	val status: Boolean? = false,

    @SerializedName("message")
	val message: String? = null,

    @SerializedName("errorCode")
	val errorCode: String? = null
) {
    /**
     * When one JSON object holds both a name and its alternate, Gson keeps whichever appears last,
     * so catId and categoryUID in the same category overwrite each other.
     */
    data class Data(

        @SerializedName("categories")
        val categories: List<ClientCategory>? = null
    ) {
        /**
         * categoryId is a String here, while Category in ListCategoriesResponse holds catId
         * as an Int.
         */
        @SuppressLint("ParcelCreator")
        @Parcelize
        data class ClientCategory(

            @SerializedName(value = "catId", alternate = ["categoryUID"])
            val categoryId: String? = null,

            @SerializedName("catIndex")
            val categoryIndex: Int? = null,

            @SerializedName(value = "catName", alternate = ["categoryName"])
            val categoryName: String? = null,

            @SerializedName("contentType")
            val contentType: String? = null,

            @SerializedName("coverImage")
            val coverImage: String? = null,

            @SerializedName("status")
            val status: Int? = null

        ): Parcelable
    }
}
