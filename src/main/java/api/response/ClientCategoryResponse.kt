/*
 * Models a Gson-deserialized category response: a status envelope whose data is one category,
 * which holds subcategories that in turn hold content items. Categories and subcategories convert
 * into the video and podcast subcategory models, and the category converter calls the matching
 * subcategory converter on each entry. Every converter catches any exception, prints its stack
 * trace and returns null, so callers must handle a null result.
 */
package api.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.content2.ContentModel
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and Gson keeps
 * these defaults for keys missing from the JSON: status stays false and the rest stay null.
 */
class ClientCategoryResponse(
    @SerializedName("errorCode")
    var errorCode: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("status")
    var status: Boolean? = false,
    @SerializedName("data")
    var data: ClientCategory? = null
) {
    /**
     * Value equality over all four fields; data is compared through ClientCategory.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientCategoryResponse) return false

        if (errorCode != other.errorCode) return false
        if (message != other.message) return false
        if (status != other.status) return false
        if (data != other.data) return false

        return true
    }

    /**
     * Hashes the same four fields as equals with the usual 31 multiplier, and a null field counts
     * as 0.
     */
    override fun hashCode(): Int {
        var result = errorCode?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetClientCategoryResponseModel(errorCode=$errorCode, message=$message, status=$status, data=$data)"
    }

    /**
     * categoryId has no SerializedName, so under Gson's default naming it is read from a JSON key
     * named categoryId.
     */
    @Parcelize
    class ClientCategory(
        @SerializedName("catIndex")
        private var catIndex: Int?,
        @SerializedName("catName")
        private var categoryName: String?,
        @SerializedName("imagePath")
        private var imagePath: String?,
        @SerializedName("status")
        private var status: Int?,
        @SerializedName("subcats")
        private var subCategories: List<ClientSubCategory?>?,
        var categoryId: String? = null
    ) : Parcelable {
        /**
         * Compares all six fields; subCategories is compared element by element and in order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClientCategory) return false

            if (catIndex != other.catIndex) return false
            if (categoryName != other.categoryName) return false
            if (imagePath != other.imagePath) return false
            if (status != other.status) return false
            if (subCategories != other.subCategories) return false
            if (categoryId != other.categoryId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = catIndex?.hashCode() ?: 0
            result = 31 * result + (categoryName?.hashCode() ?: 0)
            result = 31 * result + (imagePath?.hashCode() ?: 0)
            result = 31 * result + (status?.hashCode() ?: 0)
            result = 31 * result + (subCategories?.hashCode() ?: 0)
            result = 31 * result + (categoryId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(catIndex=$catIndex, categoryName=$categoryName, imagePath=$imagePath, status=$status, subCategories=$subCategories, categoryId=$categoryId)"
        }

        companion object {
            // Copies the category, replacing its name and subcategories.
            @JvmStatic
            fun ClientCategory.copyWith(
                categoryName: String?,
                subCategories: ArrayList<ClientSubCategory?>?
            ): ClientCategory {
                // The given list object itself becomes the new subcategories, so later changes to
                // that list show through the copy.
                return ClientCategory(
                    subCategories = subCategories,
                    catIndex = this.catIndex,
                    imagePath = this.imagePath,
                    status = this.status,
                    categoryId = this.categoryId,
                    categoryName = categoryName,
                )
            }

        }

        /**
         * Read-only access to the private categoryName and subCategories.
         */
        val catName: String?
            get() = categoryName

        val subcats: List<ClientSubCategory?>?
            get() = subCategories

        /**
         * Each subcategory goes through toSubCategoryDto, so a null entry or a failed conversion
         * becomes null in its place: [a, b, c] with b failing gives [dtoA, null, dtoC]. If casting
         * the mapped list to ArrayList throws, the whole result is null. catIndex, imagePath and
         * this object's categoryId are not carried over.
         */
        fun toCategoryDto(): GetVideoSubcategoryResponseModel.VideoCategory? {
            return runCatching {
                GetVideoSubcategoryResponseModel.VideoCategory(
                    categoryName = categoryName,
                    subcategories = subCategories?.map { it?.toSubCategoryDto() } as ArrayList<GetVideoSubcategoryResponseModel.VideoSubcategory?>?,
                    status = status,
                    categoryId = "",
                )
            }.onFailure { it.printStackTrace() }.getOrNull()
        }

        /**
         * Podcast counterpart of toCategoryDto, using toSubCategoryModel with the same null
         * handling and the same cast.
         */
        fun toCategoryModel(): GetPodcastSubcategoryResponseModel.CategoryData? {
            return runCatching {
                GetPodcastSubcategoryResponseModel.CategoryData(
                    categoryName = categoryName,
                    subcategories = subCategories?.map { it?.toSubCategoryModel() } as ArrayList<GetPodcastSubcategoryResponseModel.PodcastSubcategory?>?,
                    status = status,
                    categoryId = "",
                )
            }.onFailure { it.printStackTrace() }.getOrNull()
        }


    }

    /**
     * Gson fills contents from whichever of the ebooks, contents, videos or podcasts keys is
     * present and writes it back under ebooks.
     */
    @Parcelize
    class ClientSubCategory(
        @SerializedName(value = "ebooks", alternate = ["contents", "videos", "podcasts"])
        var contents: ArrayList<ContentModel?>?,
        @SerializedName("imagePath")
        private var imagePath: String?,
        @SerializedName("status")
        private var status: Int?,
        @SerializedName("subcatId")
        var subCatId: String?,
        @SerializedName("subcatIndex")
        private var subCatIndex: Int?,
        @SerializedName("subcatName")
        var subCatName: String?
    ) : Parcelable {

        /**
         * Compares all six fields; contents is compared item by item and in order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClientSubCategory) return false

            if (contents != other.contents) return false
            if (imagePath != other.imagePath) return false
            if (status != other.status) return false
            if (subCatId != other.subCatId) return false
            if (subCatIndex != other.subCatIndex) return false
            if (subCatName != other.subCatName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = contents?.hashCode() ?: 0
            result = 31 * result + (imagePath?.hashCode() ?: 0)
            result = 31 * result + (status?.hashCode() ?: 0)
            result = 31 * result + (subCatId?.hashCode() ?: 0)
            result = 31 * result + (subCatIndex?.hashCode() ?: 0)
            result = 31 * result + (subCatName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ClientSubCategory(contents=$contents, imagePath=$imagePath, status=$status, subCatId=$subCatId, subCatIndex=$subCatIndex, subCatName=$subCatName)"
        }


        /**
         * Hands the same contents list over as videos. imagePath and subCatIndex are dropped, and
         * any exception yields null.
         */
        fun toSubCategoryDto(): GetVideoSubcategoryResponseModel.VideoSubcategory? {
            return runCatching {
                GetVideoSubcategoryResponseModel.VideoSubcategory(
                    status = status,
                    videos = contents as ArrayList<ContentModel?>?,
                    subcategoryId = subCatId,
                    subcategoryName = subCatName
                )
            }.onFailure { it.printStackTrace() }.getOrNull()
        }

        /**
         * Same as toSubCategoryDto, except that the contents list becomes podcasts.
         */
        fun toSubCategoryModel(): GetPodcastSubcategoryResponseModel.PodcastSubcategory? {
            return runCatching {
                GetPodcastSubcategoryResponseModel.PodcastSubcategory(
                    subcategoryId = subCatId,
                    subcategoryName = subCatName,
                    podcasts = contents as ArrayList<ContentModel?>?,
                    status = status
                )
            }.onFailure { it.printStackTrace() }.getOrNull()
        }

    }

}
