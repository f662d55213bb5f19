/*
 * Holds search results split into five sections (ebooks, magazines, newspapers, videos and
 * podcasts), each a LibrarySectionStringIdModel, and makes them a Parcelable. Each section is
 * written as a presence flag followed, when present, by the output of its own writeToParcel.
 * SearchModelCreator reads each flag and body back in the same fixed order through the section's
 * CREATOR.
 */
package app.library.model

import android.os.Parcel
import android.os.Parcelable

data class SearchModel(

    @com.google.gson.annotations.SerializedName("ebooks")
    val ebooks: LibrarySectionStringIdModel? = null,

    @com.google.gson.annotations.SerializedName("magazines")
    val magazines: LibrarySectionStringIdModel? = null,

    @com.google.gson.annotations.SerializedName("newspapers")
    val newspapers: LibrarySectionStringIdModel? = null,

    @com.google.gson.annotations.SerializedName("videos")
    val videos: LibrarySectionStringIdModel? = null,

    @com.google.gson.annotations.SerializedName("podcasts")
    val podcasts: LibrarySectionStringIdModel? = null
) : Parcelable {


    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: with only magazines set, this writes 0, then 1 and the magazines data, then 0,
        // 0 and 0 for the last three sections.
        if (ebooks == null) out.writeInt(0) else {
            out.writeInt(1)
            ebooks.writeToParcel(out, flags)
        }
        if (magazines == null) out.writeInt(0) else {
            out.writeInt(1)
            magazines.writeToParcel(out, flags)
        }
        if (newspapers == null) out.writeInt(0) else {
            out.writeInt(1)
            newspapers.writeToParcel(out, flags)
        }
        if (videos == null) out.writeInt(0) else {
            out.writeInt(1)
            videos.writeToParcel(out, flags)
        }
        if (podcasts == null) out.writeInt(0) else {
            out.writeInt(1)
            podcasts.writeToParcel(out, flags)
        }
    }


    class SearchModelCreator : Parcelable.Creator<SearchModel> {
        override fun createFromParcel(parcel: Parcel): SearchModel {
            // Named arguments are evaluated in the order written here, so they must stay in the
            // order the fields are written. takeIf consumes the flag, and run reads the body only
            // when that flag is non-zero.
            return SearchModel(
                ebooks = parcel.takeIf { it.readInt() != 0 }?.run { LibrarySectionStringIdModel.CREATOR.createFromParcel(parcel) },
                magazines = parcel.takeIf { it.readInt() != 0 }?.run { LibrarySectionStringIdModel.CREATOR.createFromParcel(parcel) },
                newspapers = parcel.takeIf { it.readInt() != 0 }?.run { LibrarySectionStringIdModel.CREATOR.createFromParcel(parcel) },
                videos = parcel.takeIf { it.readInt() != 0 }?.run { LibrarySectionStringIdModel.CREATOR.createFromParcel(parcel) },
                podcasts = parcel.takeIf { it.readInt() != 0 }?.run { LibrarySectionStringIdModel.CREATOR.createFromParcel(parcel) },
            )
        }

        override fun newArray(size: Int): Array<out SearchModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchModel> = SearchModelCreator()
    }
}
