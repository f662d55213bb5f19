/*
 * Models a reply holding a list of ebooks inside the usual envelope, with Data also carrying a
 * lastEvaluatedKey that wraps one integer position.
 */
package api.response

import android.os.Parcelable
import app.content2.ContentModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

data class GetClientBooksResponseModel(
    @SerializedName("errorCode")
    val errorCode: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("status")
    val status: Boolean? = false,
    @SerializedName("data")
    val data: Data? = null
) {

    /**
     * Parcelable, so it can travel in a Bundle or Intent, and lastPosition is non-null.
     */
    @Parcelize
    data class EvaluatedKey(
            @SerializedName("lastPosition")
            val lastPosition: Int
    ) : Parcelable

    @Parcelize
    data class Data(
            @SerializedName("ebooks")
            val ebooks : List<ContentModel>?,
            @SerializedName("lastEvaluatedKey")
            val lastEvaluatedKey: EvaluatedKey?
    ) : Parcelable
}
