/*
 * Models a podcast list reply in the same envelope shape as the ebook list, with podcasts parsed
 * into ContentModel items.
 */
package api.response

import android.os.Parcelable
import app.content2.ContentModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

data class ListPodcastsResponse(
        @SerializedName("errorCode" ) val errorCode : String?    = null,
        @SerializedName("message"   ) var message   : String?    = null,
        @SerializedName("status"    ) val status    : Boolean?   = false,
        @SerializedName("data"      ) val data      : Data? = null
) {
        /**
         * The key type comes from ListVideosResponse, so podcast and video replies share one key
         * shape.
         */
        @Parcelize
        data class Data(
                @SerializedName("podcasts") val podcasts : List<ContentModel>?,
                @SerializedName("lastEvaluatedKey") val lastEvaluatedKey: ListVideosResponse.EvaluatedKey?
        ) : Parcelable
}
