/*
 * Gson maps a category-section JSON response onto these classes: error code, message and status
 * sit beside a data object whose home list holds titled, typed groups of ClientCategory items.
 */
package api.response

import app.library.model.ClientCategory

data class CategorySectionResponseModel constructor(

    @com.google.gson.annotations.SerializedName("errorCode") val errorCode: String? = null,
    @com.google.gson.annotations.SerializedName("message") var message: String? = null,
    @com.google.gson.annotations.SerializedName("status") val status: Boolean? = false,
    @com.google.gson.annotations.SerializedName("data") val data: CategorySectionData? = null,
) {

    data class CategorySectionData constructor(

        @com.google.gson.annotations.SerializedName("home") val home: List<CategoryHome>?,
    ) {
        /**
         * Replaces the generated toString and labels the output Data instead of the class name;
         * CategoryHome below does the same with Home.
         */
        override fun toString(): String = "Data(home=$home)"
    }

    data class CategoryHome constructor(

        @com.google.gson.annotations.SerializedName("category") val category: List<ClientCategory>?,
        @com.google.gson.annotations.SerializedName("contentType") val contentType: String?,
        @com.google.gson.annotations.SerializedName("title") val title: String?,
    ) {
        override fun toString(): String = "Home(category=$category, contentType=$contentType, title=$title)"
    }
}
