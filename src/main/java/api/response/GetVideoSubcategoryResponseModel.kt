/*
 * A Gson envelope for a video category response: status, errorCode and message fields plus a
 * VideoCategory that holds subcategories, each with its own videos. Only the nested types are
 * Parcelable, with hand-written positional layouts where each nullable field is preceded by an int
 * presence flag. VideoCategory writes each subcategory inline by calling its writeToParcel, and
 * reads it back through VideoSubcategory.CREATOR. Videos go through writeParcelable and
 * readParcelable instead. The copyWith helpers build modified copies that keep the ids and status.
 */
package api.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import app.content2.ContentModel

/**
 * Only VideoCategory and VideoSubcategory are Parcelable; this envelope is used for JSON alone.
 */
data class GetVideoSubcategoryResponseModel(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("data") val data: VideoCategory? = null
) {

    data class VideoCategory(
        @SerializedName("catId") val categoryId: String?,
        @SerializedName("catName") val categoryName: String?,
        @SerializedName("status") val status: Int?,
        @SerializedName("subcats") val subcategories: List<VideoSubcategory?>?,
    ) : Parcelable {
        companion object {
            /**
             * Keeps categoryId and status from data and replaces the name and the subcategory
             * list.
             */
            fun copyWith(data: VideoCategory, categoryName: String?, subcategories: List<VideoSubcategory?>?): VideoCategory {
                return VideoCategory(
                    categoryId = data.categoryId,
                    categoryName = categoryName,
                    status = data.status,
                    subcategories = subcategories
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<VideoCategory> = VideoCategoryCreator()
        }

        class VideoCategoryCreator : Parcelable.Creator<VideoCategory> {
            /**
             * The read order is id, name, status flag and value, then the list flag, size and
             * per-item flag plus body. For example, status 3 arrives as the ints 1 and 3, while a
             * null status arrives as a single 0.
             */
            override fun createFromParcel(parcel: Parcel): VideoCategory {
                return VideoCategory(
                    categoryId = parcel.readString(),
                    categoryName = parcel.readString(),
                    status = if (parcel.readInt() == 0) null else parcel.readInt(),
                    subcategories = if (parcel.readInt() != 0) {
                        // The size is present only when the list flag is non-zero, so it must not
                        // be read otherwise.
                        val size = parcel.readInt()
                        val list = ArrayList<VideoSubcategory?>(size)
                        for (i in 0 until size) {
                            // A 0 per-item flag rebuilds a null entry, so null positions in the
                            // list survive the round trip.
                            list.add(
                                if (parcel.readInt() == 0) null
                                else VideoSubcategory.CREATOR.createFromParcel(parcel)
                            )
                        }
                        list
                    } else null
                )
            }

            override fun newArray(size: Int): Array<VideoCategory?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Reads are positional, so any change here must be mirrored in VideoCategoryCreator.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeString accepts null, so the two strings need no presence flag.
            parcel.writeString(categoryId)
            parcel.writeString(categoryName)
            if (status == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(status)
            }
            if (subcategories == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(subcategories.size)
                // For example, [s1, null] is written as 1, 2, then 1 and the body of s1, then 0.
                for (subcategory in subcategories) {
                    if (subcategory == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        // The body is written without a class name, which is why the creator must
                        // call VideoSubcategory.CREATOR directly instead of readParcelable.
                        subcategory.writeToParcel(parcel, flags)
                    }
                }
            }
        }
    }

    data class VideoSubcategory(
        @SerializedName("subcatId") val subcategoryId: String?,
        @SerializedName("subcatName") val subcategoryName: String?,
        @SerializedName("status") val status: Int?,
        @SerializedName("videos") var videos: List<ContentModel?>?
    ) : Parcelable {
        companion object {
            /**
             * Keeps the id, name and status and replaces only the video list.
             */
            fun copyWith(videoSubcategory: VideoSubcategory, videos: ArrayList<ContentModel?>?): VideoSubcategory {
                return VideoSubcategory(
                    subcategoryId = videoSubcategory.subcategoryId,
                    subcategoryName = videoSubcategory.subcategoryName,
                    status = videoSubcategory.status,
                    videos = videos
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<VideoSubcategory> = VideoSubcategoryCreator()
        }

        class VideoSubcategoryCreator : Parcelable.Creator<VideoSubcategory> {
            /**
             * Reads in the same order writeToParcel writes: id, name, status flag and value, then
             * the videos flag, size and items.
             */
            override fun createFromParcel(parcel: Parcel): VideoSubcategory {
                return VideoSubcategory(
                    subcategoryId = parcel.readString(),
                    subcategoryName = parcel.readString(),
                    status = if (parcel.readInt() == 0) null else parcel.readInt(),
                    videos = if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        val list = ArrayList<ContentModel?>(size)
                        for (i in 0 until size) {
                            // The class loader lets readParcelable resolve the ContentModel class
                            // name that writeParcelable stored ahead of each item.
                            list.add(parcel.readParcelable<ContentModel>(VideoSubcategory::class.java.classLoader))
                        }
                        list
                    } else null
                )
            }

            override fun newArray(size: Int): Array<VideoSubcategory?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(subcategoryId)
            parcel.writeString(subcategoryName)
            if (status == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(status)
            }
            // videos is a var, so Kotlin cannot smart-cast the property itself. The stable local
            // copy makes the null check apply to the rest of the method.
            val videos = videos
            if (videos == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(videos.size)
                for (video in videos) {
                    // writeParcelable writes the class name before the body and also accepts null
                    // items.
                    parcel.writeParcelable(video, flags)
                }
            }
        }
    }
}
