package api.response

import ad.b_2
import android.os.Parcel
import android.os.Parcelable
import app.content2.ContentModel
import app.library.model.ClientCategory

/**
 * Every field has a default, so a no-argument instance has status false and the other fields null.
 */
data class ListClientOverviewsResponseModel(
        @b_2("errorCode")
        val errorCode: String? = null,
        @b_2("message")
        var message: String? = null,
        @b_2("status")
        val status: Boolean? = false,
        @b_2("data")
        val data: Data? = null
) {
        /**
         * overridePageTitle has no b_2 annotation, unlike the other fields, and is a var, so it
         * can be set after construction.
         */
        data class Data(
                @b_2("banners")
                val banners: List<CustomHomeResponse.Banner2?>?,
                @b_2("home")
                val home: List<Home?>?,
                var overridePageTitle: String?
        ) : Parcelable {

                override fun describeContents() = 0

                /**
                 * Each list is written as 0 for null, or as 1, the size, and then per item 0 for
                 * null or 1 followed by that item's fields. For example, banners [b, null] writes
                 * 1, 2, 1, the fields of b, then 0.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
                        val banners = this@Data.banners
                        if (banners == null) {
                                writeInt(0)
                        } else {
                                writeInt(1)
                                writeInt(banners.size)
                                for (banner in banners) {
                                        if (banner == null) {
                                                writeInt(0)
                                        } else {
                                                writeInt(1)
                                                banner.writeToParcel(this, flags)
                                        }
                                }
                        }
                        // The order is banners, home, then overridePageTitle. OverviewDataCreator
                        // must read in exactly this order.
                        val home = this@Data.home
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
                        // A null title is kept as null through the parcel.
                        writeString(this@Data.overridePageTitle)
                }

                class OverviewDataCreator : Parcelable.Creator<Data> {
                        override fun createFromParcel(parcel: Parcel): Data {
                                var banners: ArrayList<CustomHomeResponse.Banner2?>? = null
                                // The flag and size layout matches the write side. A non-zero flag
                                // means the list is present, even if its size is 0.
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
                                var home: ArrayList<Home?>? = null
                                if (parcel.readInt() != 0) {
                                        val size = parcel.readInt()
                                        home = ArrayList(size)
                                        repeat(size) {
                                                // Each Home item is read inline through
                                                // Home.CREATOR, because writeToParcel wrote its
                                                // fields directly with no class name.
                                                home.add(
                                                        if (parcel.readInt() == 0) null
                                                        else Home.CREATOR.createFromParcel(parcel)
                                                )
                                        }
                                }
                                val overridePageTitle = parcel.readString()
                                return Data(banners, home, overridePageTitle)
                        }

                        override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
                }

                companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<Data> = OverviewDataCreator()
                }
        }

        data class Home(
                @b_2("category")
                val categories: List<ClientCategory?>?,
                @b_2("catId")
                val categoryId: String?,
                @b_2("contents")
                val contents: List<ContentModel?>?,
                @b_2("title")
                val title: String?,
                @b_2("type")
                val type: String?,
                @b_2("contentType")
                val contentType: String?
        ) : Parcelable {

                override fun describeContents() = 0

                /**
                 * Unlike Data, the items here go through writeParcelable. It records the item's
                 * class and handles null itself, so there is no per-item flag, and the reader must
                 * use readParcelable.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
                        val categories = this@Home.categories
                        if (categories == null) {
                                writeInt(0)
                        } else {
                                writeInt(1)
                                writeInt(categories.size)
                                for (category in categories) {
                                        // A null category is passed straight to writeParcelable,
                                        // which marks it so that readParcelable returns null in
                                        // its place.
                                        writeParcelable(category, flags)
                                }
                        }
                        // categoryId sits between the two lists, so the reader must read it after
                        // categories and before contents.
                        writeString(this@Home.categoryId)
                        val contents = this@Home.contents
                        if (contents == null) {
                                writeInt(0)
                        } else {
                                writeInt(1)
                                writeInt(contents.size)
                                for (content in contents) {
                                        writeParcelable(content, flags)
                                }
                        }
                        writeString(this@Home.title)
                        writeString(this@Home.type)
                        writeString(this@Home.contentType)
                }

                class OverviewHomeCreator : Parcelable.Creator<Home> {
                        override fun createFromParcel(parcel: Parcel): Home {
                                var categories: ArrayList<ClientCategory?>? = null
                                if (parcel.readInt() != 0) {
                                        val size = parcel.readInt()
                                        categories = ArrayList(size)
                                        repeat(size) {
                                                // readParcelable needs a class loader to resolve the
                                                // class name that writeParcelable stored. Home's
                                                // loader is used for both ClientCategory and
                                                // ContentModel items.
                                                categories.add(parcel.readParcelable(Home::class.java.classLoader))
                                        }
                                }
                                val categoryId = parcel.readString()
                                var contents: ArrayList<ContentModel?>? = null
                                if (parcel.readInt() != 0) {
                                        val size = parcel.readInt()
                                        contents = ArrayList(size)
                                        repeat(size) {
                                                contents.add(parcel.readParcelable(Home::class.java.classLoader))
                                        }
                                }
                                // The three strings follow in write order: title, type, then
                                // contentType.
                                val title = parcel.readString()
                                val type = parcel.readString()
                                val contentType = parcel.readString()
                                return Home(categories, categoryId, contents, title, type, contentType)
                        }

                        override fun newArray(size: Int): Array<Home?> = arrayOfNulls(size)
                }

                companion object {
                        @Suppress("UNCHECKED_CAST")
                        @JvmField
                        val CREATOR: Parcelable.Creator<Home> = OverviewHomeCreator()
                }
        }
}
