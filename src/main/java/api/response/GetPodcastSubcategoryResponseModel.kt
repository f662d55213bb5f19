/*
 * Models the subcategory listing response and lets its category and subcategory parts pass through
 * an Android Parcel. CategoryData writes its strings, then a status marker and value, then its
 * subcategories, each with its own presence marker followed by PodcastSubcategory's fields written
 * in place. PodcastSubcategory writes the same kind of header and then its podcasts through
 * writeParcelable. Reading walks the exact same sequence, so any change to a writeToParcel body
 * needs the matching change in the Parcel constructor of the same class.
 */
package api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.content2.ContentModel

/**
 * Envelope returned by the podcast subcategory call. Only CategoryData and PodcastSubcategory are
 * Parcelable; the envelope itself is not.
 */
data class GetPodcastSubcategoryResponseModel(
    @SerializedName("errorCode")
    val errorCode: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("status")
    val status: Boolean? = false,
    @SerializedName("data")
    val data: CategoryData? = null
) {
    /**
     * Status is private but still travels through the parcel, so a round trip keeps it.
     */
    data class CategoryData(
        @SerializedName("catId")
        val categoryId: String?,
        @SerializedName("catName")
        val categoryName: String?,
        @SerializedName("status")
        private val status: Int?,
        @SerializedName("subcats")
        val subcategories: List<PodcastSubcategory?>?
    ):Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<PodcastSubcategory?>(size).apply {
                    for (i in 0 until size) {
                        // Elements are rebuilt by calling createFromParcel directly, because
                        // writeToParcel below writes them without the class name that
                        // readParcelable would expect.
                        add(if (parcel.readInt() == 0) null else PodcastSubcategory.createFromParcel(parcel))
                    }
                }
            }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.
                writeString(categoryId)
            parcel.writeString(categoryName)
            // A leading 0 marks a null value, 1 a present one
            if (status == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // A status of 3 is written as 1 then 3, and a null status as a single 0. The
                // constructor reads the marker first and reads the value only after a 1.
                parcel.writeInt(status)
            }
            if (subcategories == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(subcategories.size)
                for (subcategory in subcategories) {
                    if (subcategory == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        // Writing the fields in place keeps the stream in step with the
                        // createFromParcel call in the constructor. Switching to writeParcelable
                        // here would require readParcelable there.
                        subcategory.writeToParcel(parcel, flags)
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CategoryData> {
            override fun createFromParcel(parcel: Parcel): CategoryData {
                return CategoryData(parcel)
            }

            override fun newArray(size: Int): Array<CategoryData?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class PodcastSubcategory(
        @SerializedName("subcatId")
        val subcategoryId: String?,
        @SerializedName("subcatName")
        val subcategoryName: String?,
        @SerializedName("status")
        private val status: Int?,
        @SerializedName("podcasts")
        var podcasts: List<ContentModel?>?
    ):Parcelable {
        /**
         * Unlike CategoryData's list, podcast elements carry no separate marker here. readParcelable and
         * writeParcelable encode the null case themselves.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<ContentModel?>(size).apply {
                    for (i in 0 until size) {
                        // The loop runs exactly the written size, so podcasts [p, null] come back
                        // as a two-element list with a null second entry.
                        add(parcel.readParcelable<ContentModel>(PodcastSubcategory::class.java.classLoader))
                    }
                }
            }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(subcategoryId)
            parcel.writeString(subcategoryName)
            // A leading 0 marks a null value, 1 a present one
            if (status == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(status)
            }
            // Copying the var into a local lets the null check smart-cast it, which the mutable
            // property alone would not allow.
            val podcasts = this.podcasts
            if (podcasts == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size comes before the elements so the constructor knows how many
                // readParcelable calls to make.
                parcel.writeInt(podcasts.size)
                for (podcast in podcasts) {
                    parcel.writeParcelable(podcast, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PodcastSubcategory> {
            override fun createFromParcel(parcel: Parcel): PodcastSubcategory {
                return PodcastSubcategory(parcel)
            }

            override fun newArray(size: Int): Array<PodcastSubcategory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
