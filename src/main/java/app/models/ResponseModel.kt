/*
 * Generic envelope for API replies that wraps a Parcelable payload with an error code, a message
 * and a status flag, so the whole reply can itself be parcelled.
 */
package app.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResponseModel<T : Parcelable>(
    @SerializedName(
        value = "errorCode",
        alternate = ["errorcode"]
    )
    var errorCode: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("status")
    var status: Boolean? = false,
    @SerializedName("data")
    var data: T? = null,
) : Parcelable
