/*
 * Models the home overview reply that Gson fills from JSON: a status envelope whose data carries
 * banners and home sections. Banner, HomeItem and OverviewSets are also Parcelable, so they can be
 * passed through an Android Parcel. When limitItems is called, it trims each section's lists in
 * place. Each Parcelable writes its fields in a fixed order, and its Parcel constructor reads them
 * back in that same order, so the two sides must always be changed together.
 */
package api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.library.model.LibrarySection
import app.model.SponsorModel
import kotlin.math.min

/**
 * Every parameter has a default, so Kotlin also gives this class a no-argument constructor; status
 * starts as false, while the others start as null.
 */
data class ListOverviewsResponse(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("data") val data: ListOverviewsData? = null
) {
    override fun toString(): String {
        return "ListOverviewsResponseModel(errorCode=$errorCode, message=$message, status=$status, data=$data)"
    }

    data class ListOverviewsData(
        @SerializedName("banners") val banners: List<Banner>? = null,
        @SerializedName(value = "home", alternate = ["homepage"]) var home: List<LibrarySection?>? = null
    ){
        /**
         * Walks the home sections and shortens their lists by reassigning the section's field to a
         * subList of the first N entries. Sections that are null, or whose displayType is null,
         * are skipped. Category sections keep 8 categories and EbookWithTitleAndDetail sections
         * keep 5 contents. Any other section keeps 8 contents unless it is a Publisher or Popular
         * section or a FourEbook display. Calling it again leaves the lists unchanged, because
         * they are already within the limits.
         */
        fun limitItems() {
            home?.forEach { item ->
                if (item?.displayType != null) {
                    if (item.displayType == "CategoryHomepage") {
                        // min guards against short lists. With 12 categories this becomes
                        // subList(0, 8). With 3 it becomes subList(0, 3), so the list is kept
                        // whole. A null list stays null through the safe calls.
                        item.categories = item.categories?.subList(0, min(8, item.categories?.size ?: 0))
                    } else if (item.displayType == "EbookWithTitleAndDetail") {
                        item.contents = item.contents?.subList(0, min(5, item.contents?.size ?: 0))
                    } else if (item.sectionType != "Publisher" && item.displayType != "FourEbook" && item.sectionType != "Popular") {
                        item.contents = item.contents?.subList(0, min(8, item.contents?.size ?: 0))
                    }
                }
            }
        }

        override fun toString(): String {
            return "Data(banners=$banners, home=$home)"
        }
    }

    data class Banner(
        @SerializedName("type") val type: String?,
        @SerializedName("value") val value: String?,
        @SerializedName("subValue") val subValue: String?,
        @SerializedName(value = "imageUrl", alternate = ["mobile"]) val imageUrl: String?,
        @SerializedName("licenseType") val licenseType: String?
    ) : Parcelable{
        /**
         * Reads the five strings in exactly the order writeToParcel writes them: type, value,
         * subValue, imageUrl, licenseType.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeString(value)
            parcel.writeString(subValue)
            parcel.writeString(imageUrl)
            parcel.writeString(licenseType)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android uses
         * to rebuild instances from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<Banner> {
            override fun createFromParcel(parcel: Parcel): Banner {
                return Banner(parcel)
            }

            override fun newArray(size: Int): Array<Banner?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class HomeItem(
        @SerializedName("type") val type: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("subtitle") val subtitle: String?,
        @SerializedName("setType") val setType: String?,
        @SerializedName("contentType") val contentType: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("category") val category: List<ListCategoriesResponse.CategoriesData.Category?>?,
        @SerializedName("sponsors") val sponsors: List<SponsorModel?>?,
        @SerializedName("contents") val contents: List<LibrarySection.BookModel?>?,
        @SerializedName("sets") val sets: List<OverviewSets?>?
    ) : Parcelable {

        // Each list is preceded by a presence flag and its size; nullable elements carry their own flag.
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                // The size is read only after the presence flag was 1; it fixes how many element
                // entries follow.
                val size = parcel.readInt()
                ArrayList<ListCategoriesResponse.CategoriesData.Category?>(size).apply {
                    repeat(size) {
                        add(if (parcel.readInt() == 0) null else parcel.readParcelable(ListCategoriesResponse.CategoriesData.Category::class.java.classLoader))
                    }
                }
            },
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<SponsorModel?>(size).apply {
                    repeat(size) {
                        // Sponsors are written with writeToParcel directly and no class name, so
                        // they must be read back through SponsorModel.CREATOR rather than
                        // readParcelable.
                        add(if (parcel.readInt() == 0) null else SponsorModel.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<LibrarySection.BookModel?>(size).apply {
                    repeat(size) {
                        // Content elements carry no flag of their own, because writeParcelable and
                        // readParcelable record a null element themselves.
                        add(parcel.readParcelable<LibrarySection.BookModel>(HomeItem::class.java.classLoader))
                    }
                }
            },
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<OverviewSets?>(size).apply {
                    repeat(size) {
                        add(if (parcel.readInt() == 0) null else OverviewSets.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        )

        /**
         * Writes the six strings first, then the category, sponsors, contents and sets blocks, in
         * the same order the Parcel constructor reads them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(type)
                writeString(title)
                writeString(subtitle)
                writeString(setType)
                writeString(contentType)
                writeString(description)
                // For example, a category list holding one item and one null is written as 1, 2,
                // 1, the parcelable, then 0. A null list is written as a single 0.
                if (category == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(category.size)
                    for (item in category) {
                        if (item == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            writeParcelable(item, flags)
                        }
                    }
                }
                if (sponsors == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(sponsors.size)
                    for (item in sponsors) {
                        if (item == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            item.writeToParcel(parcel, flags)
                        }
                    }
                }
                if (contents == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(contents.size)
                    for (item in contents) {
                        // Items are written with no presence flag, to match the constructor's read
                        // of contents.
                        writeParcelable(item, flags)
                    }
                }
                if (sets == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(sets.size)
                    for (item in sets) {
                        if (item == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            // As with sponsors, sets are written directly, so the constructor
                            // rebuilds them with OverviewSets.CREATOR.
                            item.writeToParcel(parcel, flags)
                        }
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "Home(type=$type, title=$title, subtitle=$subtitle, setType=$setType, contentType=$contentType, " +
                "description=$description, categories=$category, sponsors=$sponsors, contents=$contents, sets=$sets)"
        }

        companion object CREATOR : Parcelable.Creator<HomeItem> {
            override fun createFromParcel(parcel: Parcel): HomeItem {
                return HomeItem(parcel)
            }

            override fun newArray(size: Int): Array<HomeItem?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Maps the JSON keys "uid" and "imagePath" onto id and coverImage.
     */
    data class OverviewSets(
        @SerializedName("uid") val id: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("imagePath") val coverImage: String?
    ) : Parcelable {

        /**
         * Reads id, title and coverImage in the order writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(id)
                writeString(title)
                writeString(coverImage)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OverviewSets> {
            override fun createFromParcel(parcel: Parcel): OverviewSets {
                return OverviewSets(parcel)
            }

            override fun newArray(size: Int): Array<OverviewSets?> {
                return arrayOfNulls(size)
            }
        }

    }

}
