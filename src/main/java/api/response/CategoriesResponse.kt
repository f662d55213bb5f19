/*
 * Carries a category list and a display type between Android components by writing them into a
 * Parcel and rebuilding them from it. writeToParcel and the Parcel constructor must handle fields
 * in the same order: list marker, size, one marker per element followed by the element when
 * present, then displayType. The CREATOR companion is what the Parcelable machinery calls to
 * rebuild instances.
 */
package api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import api.response.ListCategoriesResponse.CategoriesData.Category

data class CategoriesResponse(
    @SerializedName("categories")
    val categories: List<Category?>? = null,
    @SerializedName("displayType")
    val displayType: String? = null
) :Parcelable{
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else arrayListOf<Category?>().apply {
            val size = parcel.readInt()
            for(i in 0 until size){
                add(
                if(parcel.readInt() != 0) {
                    parcel.readParcelable(Category::class.java.classLoader)
                }else{
                    null
                }
            )}
        },
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a null list, 1 a present one followed by its size
        if (categories == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categories.size)
            categories.forEach { category ->
                if(category != null){
                    dest.writeInt(1)
                    dest.writeParcelable(category, flags)
                }else{
                    dest.writeInt(0)
                }
            }
        }
        dest.writeString(displayType)
    }

    companion object CREATOR : Parcelable.Creator<CategoriesResponse> {
        override fun createFromParcel(parcel: Parcel): CategoriesResponse {
            return CategoriesResponse(parcel)
        }

        override fun newArray(size: Int): Array<CategoriesResponse?> {
            return arrayOfNulls(size)
        }
    }

}
