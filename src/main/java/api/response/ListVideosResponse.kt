/*
 * Holds a Gson-deserialized video list response: a status envelope wrapping a list of content
 * items plus a key object built from a content identifier and a client identifier. The nested
 * classes are Parcelable, so the data can be passed between Android components. Every class
 * defines value equality and a matching hash over all of its fields.
 */
package api.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.content2.ContentModel
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and Gson keeps
 * status false and the other fields null for absent keys.
 */
class ListVideosResponse(
    @SerializedName("errorCode")
    var errorCode: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("status")
    var status: Boolean? = false,
    @SerializedName("data")
    var data: VideosData? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListVideosResponse) return false

        if (errorCode != other.errorCode) return false
        if (message != other.message) return false
        if (status != other.status) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errorCode?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ListVideosResponseModel(errorCode=$errorCode, message=$message, status=$status, data=$data)"
    }

    /**
     * lastEvaluatedKey stays null when the JSON has no such object. Both fields are mutable, and
     * their objects are shared with whoever reads them.
     */
    @Parcelize
    class VideosData(
        @SerializedName("videos")
        var videos: ArrayList<ContentModel?>?,
        @SerializedName("lastEvaluatedKey")
        var lastEvaluatedKey: EvaluatedKey?
    ) : Parcelable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VideosData) return false

            if (videos != other.videos) return false
            if (lastEvaluatedKey != other.lastEvaluatedKey) return false

            return true
        }

        override fun hashCode(): Int {
            var result = videos?.hashCode() ?: 0
            result = 31 * result + (lastEvaluatedKey?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(videos=$videos, lastEvaluatedKey=$lastEvaluatedKey)"
        }

        /**
         * Returns the same list instance as videos, typed as a read-only List; its items can still
         * be null.
         */
        fun getVideos(): List<ContentModel?>? {
            return videos
        }
    }

    /**
     * Both identifiers are private and are reachable only through equals, hashCode and toString.
     * They are read from the contentUID and clientUID keys.
     */
    @Parcelize
    class EvaluatedKey(
        @SerializedName("contentUID")
        private var contentId: String,
        @SerializedName("clientUID")
        private var clientId: String
    ) : Parcelable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EvaluatedKey) return false

            if (contentId != other.contentId) return false
            if (clientId != other.clientId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = contentId.hashCode()
            result = 31 * result + clientId.hashCode()
            return result
        }

        override fun toString(): String {
            return "EvaluatedKey(contentId=$contentId, clientId=$clientId)"
        }
    }

}
