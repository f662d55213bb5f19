/*
 * Holds the banner image link for the e-book reader and passes it through Android Parcels, with
 * the outer class delegating entirely to its nested BannerURL.
 */
package api.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class EbookReaderBanner(
        @SerializedName("bannerURL")
        val bannerUrl: BannerURL
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Only the nested object's fields are written, with no flag or class name, so createFromParcel
     * reads them back directly through BannerURL.CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        bannerUrl.writeToParcel(parcel, flags)
    }

    class EbookReaderBannerCreator : Parcelable.Creator<EbookReaderBanner> {
        override fun createFromParcel(parcel: Parcel): EbookReaderBanner =
                EbookReaderBanner(BannerURL.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<EbookReaderBanner?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EbookReaderBanner> = EbookReaderBannerCreator()
    }

    /**
     * Gson reads the JSON key mobile into imageUrl.
     */
    data class BannerURL(
            @SerializedName("mobile")
            val imageUrl: String?
    ): Parcelable {

        override fun describeContents() = 0

        /**
         * The one string may be null, and readString gives the null back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) =
                parcel.run { writeString(this@BannerURL.imageUrl) }

        class BannerUrlCreator : Parcelable.Creator<BannerURL> {
            override fun createFromParcel(parcel: Parcel): BannerURL = BannerURL(parcel.readString())

            override fun newArray(size: Int): Array<BannerURL?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BannerURL> = BannerUrlCreator()
        }

    }
}
