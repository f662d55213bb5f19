package responses

import ad.b_2
import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Built without arguments, every field is null except status, which is false.
 */
@SuppressLint("ParcelCreator")
data class ListClientCategoriesResponseModel(

    @b_2("data")
	val data: Data? = null,

    @b_2("status")
	val status: Boolean? = false,

    @b_2("message")
	val message: String? = null,

    @b_2("errorCode")
	val errorCode: String? = null
) {
    data class Data(

        @b_2("categories")
        val categories: List<ClientCategory>? = null
    ) {
        /**
         * categoryId is a String here, while Category in ListCategoriesResponseModel holds catId
         * as an Int.
         */
        @SuppressLint("ParcelCreator")
        @Parcelize
        data class ClientCategory(

            @b_2(value = "catId", alternate = ["categoryUID"])
            val categoryId: String? = null,

            @b_2("catIndex")
            val categoryIndex: Int? = null,

            @b_2(value = "catName", alternate = ["categoryName"])
            val categoryName: String? = null,

            @b_2("contentType")
            val contentType: String? = null,

            @b_2("coverImage")
            val coverImage: String? = null,

            @b_2("status")
            val status: Int? = null

        ): Parcelable
    }
}
