/*
 * Describes one page of content models, parsed by Gson and passable between Android components as
 * a Parcelable.
 */
package api.response

import com.google.gson.annotations.SerializedName
import android.annotation.SuppressLint
import android.os.Parcelable
import app.content2.ContentModel
import kotlinx.parcelize.Parcelize

/**
 * Gson fills ebooks from either an ebooks or a contents key, while sectionTitle and isLoadMore are
 * mutable.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class ContentsPage(

    @SerializedName(value = "ebooks", alternate = arrayOf("contents"))
    val ebooks: List<ContentModel?>? = null,

    @SerializedName("lastEvaluatedKey")
    val lastEvaluatedKey: String? = null,

    var sectionTitle: String? = null,

    var isLoadMore: Boolean? = false
): Parcelable
