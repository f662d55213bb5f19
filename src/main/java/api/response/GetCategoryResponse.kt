/*
 * Holds a Gson-parsed category response: an envelope with error code, message and status that
 * wraps one CategoryData, which holds a list of SubCategory entries that each carry a list of
 * ContentModel items. CategoryData and SubCategory are Parcelable. CategoryData writes each
 * subcategory inline by calling its writeToParcel, and its Parcel constructor reads them back
 * through SubCategory.CREATOR, so writer and reader must keep the same field order. Nullable
 * numbers and lists are written as a presence flag ahead of the value. Several JSON keys accept an
 * alternate name, so either payload shape fills the same fields.
 */
package api.response

import android.os.Parcel
import android.os.Parcelable
import app.content2.ContentModel
import com.google.gson.annotations.SerializedName

/**
 * Only the envelope; it is not Parcelable, so only its CategoryData payload can be parcelled.
 */
data class GetCategoryResponse(

	@SerializedName("errorCode")
	var errorCode: String? = null,

	@SerializedName("message")
	var message: String? = null,

	@SerializedName("status")
	var status: Boolean? = false,

	@SerializedName("data")
	var data: CategoryData? = null
) {
	/**
	 * Gson fills subCategories from either "subcats" or "subcategories", and categoryUID from
	 * either "categoryUID" or "uid". Every field defaults to null so the Parcel constructor can
	 * start from an empty instance.
	 */
	data class CategoryData(

		@SerializedName("catIndex")
		var catIndex: Int? = null,

		@SerializedName("catId")
		var catId: Int? = null,

		@SerializedName("catName")
		var catName: String? = null,

		@SerializedName("imagePath")
		var imagePath: String? = null,

		@SerializedName("status")
		var status: Int? = null,

		@SerializedName(value = "subcats", alternate = ["subcategories"])
		var subCategories: List<SubCategory?>? = null,

		@SerializedName(value = "categoryUID", alternate = ["uid"])
		var categoryUID: String? = null,

		@SerializedName("categoryName")
		var categoryName: String? = null,

		@SerializedName("subcategoryUID")
		var subcategoryUID: String? = null,

		@SerializedName("subcategoryName")
		var subcategoryName: String? = null
	) : Parcelable {

		/**
		 * Gson fills ebooks from either "ebooks" or "contents".
		 */
		data class SubCategory(

			@SerializedName(value = "ebooks", alternate = ["contents"])
			var ebooks: List<ContentModel>? = null,

			@SerializedName("imagePath")
			var imagePath: String? = null,

			@SerializedName("status")
			var status: Int? = null,

			@SerializedName("subcatId")
			var subcatId: Int? = null,

			@SerializedName("subcatIndex")
			var subcatIndex: Int? = null,

			@SerializedName("subcatName")
			var subcatName: String? = null,

			@SerializedName("subcategoryUID")
			var subcategoryUid: String? = null,

			@SerializedName("subcategoryName")
			var subcategoryName: String? = null
		) : Parcelable {
			override fun toString(): String {
				return "SubCategory(books=$ebooks" +
						", imagePath=$imagePath" +
						", status=$status" +
						", subCatId=$subcatId" +
						", subCatIndex=$subcatIndex" +
						", subCatName=$subcatName" +
						", subcategoryUID=$subcategoryUid" +
						", subcategoryName=$subcategoryName" +
						")"
			}

			override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
				// Nullable values are written as a 0/1 presence flag followed by the value
				val books = ebooks
				// A null list writes only 0. A list of two books writes 1, 2 and then each book,
				// so an empty list (1, 0) stays distinct from null.
				if (books == null) {
					writeInt(0)
				} else {
					writeInt(1)
					writeInt(books.size)
					for (book in books) {
						// writeParcelable records the item's class before its data, which is why
						// the reader uses readParcelable with a class loader.
						writeParcelable(book, flags)
					}
				}

				writeString(imagePath)

				// let yields Unit, which is non-null, so the elvis branch runs only when status is
				// null: 3 is written as 1, 3 and null as a single 0.
				status?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
				subcatId?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
				subcatIndex?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
				writeString(subcatName)
				writeString(subcategoryUid)
				writeString(subcategoryName)
			}

			/**
			 * Reads values in exactly the order writeToParcel writes them; moving or adding a
			 * field on one side only would shift every later read.
			 */
			constructor(`in`: Parcel) : this()  {
				if (`in`.readInt() != 0) {
					val size = `in`.readInt()
					val books = ArrayList<ContentModel?>(size)
					for (i in 0 until size) {
						books.add(`in`.readParcelable<ContentModel>(SubCategory::class.java.classLoader))
					}
					this.ebooks = books as List<ContentModel>
				}

				this.imagePath = `in`.readString()
				// The flag is read before the value, so a lone 0 means null and no value follows
				// it.
				this.status = if (`in`.readInt() == 0) null else `in`.readInt()
				this.subcatId = if (`in`.readInt() == 0) null else `in`.readInt()
				this.subcatIndex = if (`in`.readInt() == 0) null else `in`.readInt()
				this.subcatName = `in`.readString()
				this.subcategoryUid = `in`.readString()
				this.subcategoryName = `in`.readString()
			}

			override fun describeContents(): Int {
				return 0
			}

			/**
			 * Returns a new SubCategory with ebooks replaced and every other field copied; the
			 * receiver itself is not changed.
			 */
			fun withBooks(_books: ArrayList<ContentModel>?): SubCategory {
				return SubCategory(
					ebooks = _books,
					imagePath,
					status,
					subcatId,
					subcatIndex,
					subcatName,
					subcategoryUid,
					subcategoryName
				)
			}

			companion object {
				@JvmField
				public val CREATOR = object : Parcelable.Creator<SubCategory> {
					override fun createFromParcel(source: Parcel) = SubCategory(source)
					override fun newArray(size: Int) = arrayOfNulls<SubCategory>(size)
				}
			}
		}
		override fun toString(): String {
			return "Data(catIndex=$catIndex" +
					", catId=$catId" +
					", catName=$catName" +
					", imagePath=$imagePath" +
					", status=$status" +
					", subCategories=$subCategories" +
					", categoryUID=$categoryUID" +
					", categoryName=$categoryName" +
					", subcategoryUID=$subcategoryUID" +
					", subcategoryName=$subcategoryName" +
					")"
		}

		override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
			// Nullable values are written as a 0/1 presence flag followed by the value
			catIndex?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
			catId?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
			writeString(catName)
			writeString(imagePath)
			status?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
			val categories = subCategories
			if (categories == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(categories.size)
				for (subCategory in categories) {
					// Each element gets its own presence flag, so null entries survive the round
					// trip in their original positions.
					if (subCategory == null) {
						writeInt(0)
					} else {
						writeInt(1)
						// Written inline without a class name, so the reader must call
						// SubCategory.CREATOR directly rather than readParcelable.
						subCategory.writeToParcel(this, flags)
					}
				}
			}
			writeString(categoryUID)
			writeString(categoryName)
			writeString(subcategoryUID)
			writeString(subcategoryName)
		}

		constructor(`in`: Parcel) : this()  {
			this.catIndex = if (`in`.readInt() == 0) null else `in`.readInt()
			this.catId = if (`in`.readInt() == 0) null else `in`.readInt()
			this.catName = `in`.readString()
			this.imagePath = `in`.readString()
			this.status = if (`in`.readInt() == 0) null else `in`.readInt()
			if (`in`.readInt() != 0) {
				val size = `in`.readInt()
				val categories = ArrayList<SubCategory?>(size)
				for (i in 0 until size) {
					categories.add(if (`in`.readInt() == 0) null else SubCategory.CREATOR.createFromParcel(`in`))
				}
				this.subCategories = categories
			}
			this.categoryUID = `in`.readString()
			this.categoryName = `in`.readString()
			this.subcategoryUID = `in`.readString()
			this.subcategoryName = `in`.readString()
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object {
			@JvmField
			public val CREATOR = object : Parcelable.Creator<CategoryData> {
				override fun createFromParcel(source: Parcel) = CategoryData(source)
				override fun newArray(size: Int) = arrayOfNulls<CategoryData>(size)
			}
		}
	}

	override fun toString(): String {
		return "GetCategoryResponseModel(" +
				"errorCode=$errorCode"+
				", message=$message"+
				", status=$status"+
				", data=$data"+
				")"
	}
}
