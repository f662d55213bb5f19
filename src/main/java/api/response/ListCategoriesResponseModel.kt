/*
 * Maps a category-list reply from JSON with Gson, with a status, message and error code around a
 * nested list of categories. Each Category is Parcelable and can turn itself into a ContentModel
 * through toBook, which copies five of its fields.
 */
package api.response

import com.google.gson.annotations.SerializedName
import android.annotation.SuppressLint
import android.os.Parcelable
import app.content2.ContentModel
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
data class ListCategoriesResponse(

    @SerializedName("data")
	val data: CategoriesData? = null,

    @SerializedName("status")
	val status: Boolean? = false,

    @SerializedName("message")
	var message: String? = null,

    @SerializedName("errorCode")
	val errorCode: String? = null
) {
    /**
     * categories is null, not an empty list, when the key is missing.
     */
    data class CategoriesData(

        @SerializedName("categories")
        val categories: List<Category>? = null
    ) {
        /**
         * categoryUid is read from either categoryUID or uid, while catName and categoryName are
         * distinct keys, and toBook copies only catName.
         */
        @SuppressLint("ParcelCreator")
        @Parcelize
        data class Category(

            @SerializedName("catId")
            val catId: Int? = null,

            @SerializedName("catIndex")
            val catIndex: Int? = null,

            @SerializedName("catName")
            val catName: String? = null,

            @SerializedName("coverImage")
            val coverImage: String? = null,

            @SerializedName("status")
            val status: Int? = null,

            @SerializedName("bgColor")
            val bgColor: String? = null,

            @SerializedName("percentage")
            val percentage: Double? = null,

            @SerializedName("categoryType")
            val categoryType: String? = null,

            @SerializedName("contentType")
            val contentType: String? = null,

            @SerializedName(value = "categoryUID", alternate = arrayOf("uid"))
            val categoryUid: String? = null,

            @SerializedName("categoryName")
            val categoryName: String? = null,

            @SerializedName("licenseType")
            val licenseType: String? = null

        ):Parcelable {
            /** Builds a content model from this category, or returns null if that fails. */
            fun toBook(): ContentModel? {
                // Throwable is caught, so errors as well as exceptions from the constructor end in
                // a printed stack trace and null.
                return try {
                    // catId becomes a String, so 12 turns into "12" and null stays null, and
                    // categoryType, not contentType, fills the model's contentType.
                    ContentModel(
                        coverImage = this.coverImage,
                        categoryId = this.catId?.toString(),
                        categoryName = this.catName,
                        contentType = categoryType,
                        bgColor = bgColor
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
            }
        }
    }
}
