package responses

import ad.b_2
import android.annotation.SuppressLint
import android.os.Parcelable
import app.content2.ContentModel
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
data class ListCategoriesResponseModel(

    @b_2("data")
	val data: Data? = null,

    @b_2("status")
	val status: Boolean? = false,

    @b_2("message")
	var message: String? = null,

    @b_2("errorCode")
	val errorCode: String? = null
) {
    data class Data(

        @b_2("categories")
        val categories: List<Category>? = null
    ) {
        /**
         * Parcelize generates the parcel code from the constructor, so any new field needs a type
         * it can write.
         */
        @SuppressLint("ParcelCreator")
        @Parcelize
        data class Category(

            @b_2("catId")
            val catId: Int? = null,

            @b_2("catIndex")
            val catIndex: Int? = null,

            @b_2("catName")
            val catName: String? = null,

            @b_2("coverImage")
            val coverImage: String? = null,

            @b_2("status")
            val status: Int? = null,

            @b_2("bgColor")
            val bgColor: String? = null,

            @b_2("percentage")
            val percentage: Double? = null,

            @b_2("categoryType")
            val categoryType: String? = null,

            @b_2("contentType")
            val contentType: String? = null,

            @b_2(value = "categoryUID", alternate = arrayOf("uid"))
            val categoryUID: String? = null,

            @b_2("categoryName")
            val categoryName: String? = null,

            @b_2("licenseType")
            val licenseType: String? = null

        ):Parcelable {
            /** Builds a content model from this category, or returns null if that fails. */
            fun toBook(): ContentModel? {
                // Any Throwable from building the model, errors included, is printed and turned
                // into null, so callers must handle a null result.
                return try {
                    // catId becomes text, so 42 gives "42" and a null catId gives null;
                    // contentType is taken from categoryType, not from contentType.
                    ContentModel(
                        contentCoverImage = this.coverImage,
                        categoryId = this.catId?.toString(),
                        name = this.catName,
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
