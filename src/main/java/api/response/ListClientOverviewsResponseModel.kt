/*
 * Models the client overview reply: status fields, plus data holding banners, home sections and a
 * page title, and lets that data travel through Android Parcels. OverviewData writes each list as
 * a presence flag, a size and a flagged item per entry, and OverviewDataCreator reads it back in
 * the same order. OverviewHome instead writes its items with writeParcelable and reads them with
 * readParcelable. Any change to a writer's field order must be made in its creator too, or every
 * later read lands on the wrong bytes.
 */
package api.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import app.content2.ContentModel
import app.library.model.ClientCategory

/**
 * status defaults to false rather than null, and message is a var that can be replaced after
 * parsing.
 */
data class ListClientOverviewsResponse(
        @SerializedName("errorCode")
        val errorCode: String? = null,
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("status")
        val status: Boolean? = false,
        @SerializedName("data")
        val data: OverviewData? = null
) {
        /**
         * overridePageTitle has no @SerializedName annotation, unlike the other fields, and is a var, so it
         * can be set after construction.
         */
        data class OverviewData(
                @SerializedName("banners")
                val banners: List<CustomHomeResponse.Banner2?>?,
                @SerializedName("home")
                val home: List<OverviewHome?>?,
                var overridePageTitle: String?
        ) : Parcelable {

                /**
                 * Returns 0, marking that no file descriptors are among the written values.
                 */
                override fun describeContents() = 0

                /**
                 * The order written is banners, then home, then overridePageTitle, and
                 * OverviewDataCreator reads them in exactly this sequence.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
                        // The property is copied into a local so the null check smart-casts it; a
                        // flag of 0 alone marks a null list.
                        val banners = this@OverviewData.banners
                        if (banners == null) {
                                writeInt(0)
                        } else {
                                writeInt(1)
                                // The size comes before the items so the reader knows how many
                                // flagged entries follow.
                                writeInt(banners.size)
                                for (banner in banners) {
                                        if (banner == null) {
                                                writeInt(0)
                                        } else {
                                                writeInt(1)
                                                // Banner2 writes just its fields, so the reader must
                                                // rebuild it with Banner2.CREATOR, not
                                                // readParcelable.
                                                banner.writeToParcel(this, flags)
                                        }
                                }
                        }
                        val home = this@OverviewData.home
                        // home uses the same flag, size and per-item flag layout as banners.
                        if (home == null) {
                                writeInt(0)
                        } else {
                                writeInt(1)
                                writeInt(home.size)
                                for (item in home) {
                                        if (item == null) {
                                                writeInt(0)
                                        } else {
                                                writeInt(1)
                                                item.writeToParcel(this, flags)
                                        }
                                }
                        }
                        // This is written last, so a title set after construction survives a
                        // parcel round trip.
                        writeString(this@OverviewData.overridePageTitle)
                }

                class OverviewDataCreator : Parcelable.Creator<OverviewData> {
                        /**
                         * Each read mirrors a write in writeToParcel, and reading one value out of
                         * turn shifts all the rest.
                         */
                        override fun createFromParcel(parcel: Parcel): OverviewData {
                                var banners: ArrayList<CustomHomeResponse.Banner2?>? = null
                                // A zero flag leaves banners null; any other value means a size
                                // and that many flagged items follow.
                                if (parcel.readInt() != 0) {
                                        val size = parcel.readInt()
                                        banners = ArrayList(size)
                                        repeat(size) {
                                                banners.add(
                                                        if (parcel.readInt() == 0) null
                                                        else CustomHomeResponse.Banner2.CREATOR.createFromParcel(parcel)
                                                )
                                        }
                                }
                                var home: ArrayList<OverviewHome?>? = null
                                // Example: the ints 1, 2, 0, 1 followed by one item's fields
                                // rebuild home as [null, item].
                                if (parcel.readInt() != 0) {
                                        val size = parcel.readInt()
                                        home = ArrayList(size)
                                        repeat(size) {
                                                // Each OverviewHome item is read inline through
                                                // OverviewHome.CREATOR, because writeToParcel wrote its
                                                // fields directly with no class name.
                                                home.add(
                                                        if (parcel.readInt() == 0) null
                                                        else OverviewHome.CREATOR.createFromParcel(parcel)
                                                )
                                        }
                                }
                                // Read last, matching the final writeString in writeToParcel.
                                val overridePageTitle = parcel.readString()
                                return OverviewData(banners, home, overridePageTitle)
                        }

                        override fun newArray(size: Int): Array<OverviewData?> = arrayOfNulls(size)
                }

                companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<OverviewData> = OverviewDataCreator()
                }
        }

        /**
         * Gson maps the JSON keys category to categories and catId to categoryId; the other fields
         * keep their names.
         */
        data class OverviewHome(
                @SerializedName("category")
                val categories: List<ClientCategory?>?,
                @SerializedName("catId")
                val categoryId: String?,
                @SerializedName("contents")
                val contents: List<ContentModel?>?,
                @SerializedName("title")
                val title: String?,
                @SerializedName("type")
                val type: String?,
                @SerializedName("contentType")
                val contentType: String?
        ) : Parcelable {

                override fun describeContents() = 0

                /**
                 * Unlike OverviewData, the items here go through writeParcelable. It records the item's
                 * class and handles null itself, so there is no per-item flag, and the reader must
                 * use readParcelable.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
                        val categories = this@OverviewHome.categories
                        if (categories == null) {
                                writeInt(0)
                        } else {
                                writeInt(1)
                                // Example: two categories give the int 1, the int 2, then two
                                // writeParcelable records.
                                writeInt(categories.size)
                                for (category in categories) {
                                        // Each element is written with its runtime class name, so
                                        // subclasses of ClientCategory or ContentModel read back
                                        // as their own types.
                                        writeParcelable(category, flags)
                                }
                        }
                        // categoryId sits between the two lists, so the reader must take it after
                        // categories and before contents.
                        writeString(this@OverviewHome.categoryId)
                        val contents = this@OverviewHome.contents
                        if (contents == null) {
                                writeInt(0)
                        } else {
                                writeInt(1)
                                writeInt(contents.size)
                                for (content in contents) {
                                        writeParcelable(content, flags)
                                }
                        }
                        // The three trailing strings are written as title, type, contentType and
                        // are read back in that order.
                        writeString(this@OverviewHome.title)
                        writeString(this@OverviewHome.type)
                        writeString(this@OverviewHome.contentType)
                }

                class OverviewHomeCreator : Parcelable.Creator<OverviewHome> {
                        override fun createFromParcel(parcel: Parcel): OverviewHome {
                                var categories: ArrayList<ClientCategory?>? = null
                                // A zero flag leaves categories null; a null item inside a present
                                // list comes back as null from readParcelable.
                                if (parcel.readInt() != 0) {
                                        val size = parcel.readInt()
                                        categories = ArrayList(size)
                                        repeat(size) {
                                                // readParcelable needs a class loader to resolve the
                                                // class name that writeParcelable stored. OverviewHome's
                                                // loader is used for both ClientCategory and
                                                // ContentModel items.
                                                categories.add(parcel.readParcelable(OverviewHome::class.java.classLoader))
                                        }
                                }
                                val categoryId = parcel.readString()
                                var contents: ArrayList<ContentModel?>? = null
                                // Same flag-and-size layout as categories, with ContentModel
                                // items.
                                if (parcel.readInt() != 0) {
                                        val size = parcel.readInt()
                                        contents = ArrayList(size)
                                        repeat(size) {
                                                contents.add(parcel.readParcelable(OverviewHome::class.java.classLoader))
                                        }
                                }
                                val title = parcel.readString()
                                val type = parcel.readString()
                                val contentType = parcel.readString()
                                return OverviewHome(categories, categoryId, contents, title, type, contentType)
                        }

                        /**
                         * newArray only sizes an array of nulls for the framework.
                         */
                        override fun newArray(size: Int): Array<OverviewHome?> = arrayOfNulls(size)
                }

                companion object {
                        @Suppress("UNCHECKED_CAST")
                        @JvmField
                        val CREATOR: Parcelable.Creator<OverviewHome> = OverviewHomeCreator()
                }
        }
}
