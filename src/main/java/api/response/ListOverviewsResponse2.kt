/*
 * Models the Gson-parsed response for an overview listing, with banners and home sections under
 * data. Banner can pass through a Parcel, writing and reading five strings in the same order. The
 * home sections can be shortened in place by trimSections, which caps each section's contents
 * according to its display type.
 */
package api.response

import android.os.Parcel
import android.os.Parcelable
import app.library.model.LibrarySectionStringIdModel
import com.google.gson.annotations.SerializedName

data class ListOverviewsResponse2(

	@SerializedName("errorCode")
	var errorCode: String? = null,

	@SerializedName("message")
	var message: String? = null,

	@SerializedName("status")
	var status: Boolean? = false,

	@SerializedName("data")
	var data: Data? = null
) {
	/**
	 * Gson fills imageUrl from either "imageUrl" or "mobile".
	 */
	data class Banner(

		@SerializedName("type")
		var type: String? = null,

		@SerializedName("value")
		var value: String? = null,

		@SerializedName("subValue")
		var subValue: String? = null,

		@SerializedName(value = "imageUrl", alternate = ["mobile"])
		var imageUrl: String? = null,

		@SerializedName("licenseType")
		var licenseType: String? = null
	) : Parcelable {
		override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
			writeString(type)
			writeString(value)
			writeString(subValue)
			writeString(imageUrl)
			writeString(licenseType)
		}

		/**
		 * Reads the five strings in the same order writeToParcel writes them.
		 */
		constructor(`in`: Parcel) : this()  {
			this.type = `in`.readString()
			this.value = `in`.readString()
			this.subValue = `in`.readString()
			this.imageUrl = `in`.readString()
			this.licenseType = `in`.readString()
		}

		override fun describeContents(): Int {
			return 0
		}

		override fun toString(): String {
			return "Banner(" +
					"type=$type"+
					", value=$value"+
					", subValue=$subValue"+
					", imageUrl=$imageUrl"+
					", licenseType=$licenseType"+
					")"
		}

		companion object {
			@JvmField
			public val CREATOR = object : Parcelable.Creator<Banner> {
				override fun createFromParcel(source: Parcel) = Banner(source)
				override fun newArray(size: Int) = arrayOfNulls<Banner>(size)
			}
		}
	}

	data class Data(

		@SerializedName("banners")
		var banners: List<Banner?>? = null,

		@SerializedName(value = "home", alternate = ["homepage"])
		var home: List<LibrarySectionStringIdModel?>? = null
	) {
		/**
		 * displayType is checked before sectionType, so a "Popular" section whose displayType is
		 * "AllEbookWithTitle" is still capped at 8. Null sections and sections with a null
		 * displayType are left untouched.
		 */
		fun trimSections() {
			home?.forEach { section ->
				section?.displayType?.let {
					if (it == "AllEbookWithTitle") {
						// Example: 12 contents give min(8, 12) = 8 and keep the first eight; 3
						// contents give 3 and keep all of them; null contents stay null.
						var sub = Math.min(8, section.contents?.size ?: 0)
						section.contents = section.contents?.subList(0, sub)
					} else if (it == "EbookWithTitleAndDetail") {
						var sub = Math.min(5, section.contents?.size ?: 0)
						section.contents = section.contents?.subList(0, sub)
					} else if (section.sectionType == "Publisher" || section.displayType == "FourEbook" || section.sectionType == "Popular") {
						// these sections keep all of their contents
					} else {
						// Any other display type is also capped at 8 items.
						var sub = Math.min(8, section.contents?.size ?: 0)
						section.contents = section.contents?.subList(0, sub)
					}
				}
			}
		}

		override fun toString(): String {
			return "Data(banners=$banners, home=$home)"
		}
	}

	override fun toString(): String {
		return "ListOverviewsResponseStringIdModel(errorCode=$errorCode" +
				", message=$message" +
				", status=$status" +
				", data=$data" +
				")"
	}
}
