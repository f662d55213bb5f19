/*
 * Models the reply listing a set's contents, parsed into library BookModel items.
 */
package api.response

import app.library.model.LibrarySection.BookModel
import com.google.gson.annotations.SerializedName

data class ListSetContentsResponse(
        @SerializedName("errorCode" ) val errorCode : String? = null,
        @SerializedName("message"   ) var message   : String? = null,
        @SerializedName("status"    ) val status    : Boolean? = false,
        @SerializedName("data"      ) val data      : Data? = null
){

    data class Data(
            @SerializedName("contents"          ) val contents          : List<BookModel>? = null,
            @SerializedName("lastEvaluatedKey"  ) val lastEvaluatedKey  : Any? = null,
            @SerializedName("title"             ) var setTitle          : String? = null,
            var setId : String? = null
    )
}
