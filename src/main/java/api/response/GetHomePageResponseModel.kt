/*
 * Holds the Gson-mapped reply for a home page request: an outer envelope with an error code, a
 * message, a status flag and a HomeData payload. HomeData lists Home sections, and each Home lists
 * Ebook entries. Gson fills each field from the JSON key named in its @SerializedName, so a
 * renamed key needs only its annotation changed. The three nested types also implement Parcelable.
 * Each writes its fields to a Parcel in a fixed order, and its Creator reads them back in exactly
 * that order, with nullable numbers, booleans and lists preceded by an int presence flag.
 */
package api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * This envelope does not implement Parcelable, so only the nested HomeData, Home or Ebook objects
 * can be written to a Parcel.
 */
class GetHomePageResponseModel {

	@SerializedName("errorCode")
	private var errorCode: String? = null

	@SerializedName("message")
	private var message: String? = null

	@SerializedName("data")
	private var data: HomeData? = null

	/**
	 * The class has a no-argument constructor, so Gson runs these initializers. When the reply has
	 * no "status" key, status stays false rather than null; an explicit JSON null still sets it to
	 * null.
	 */
	@SerializedName("status")
	private var status: Boolean? = false

	/**
	 * Two replies are equal when all four fields match. data is compared through HomeData.equals,
	 * which compares the home lists element by element, so equality is structural all the way down
	 * to each Ebook.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is GetHomePageResponseModel) return false

				if (this.errorCode != other.errorCode) { return false }
				if (this.message != other.message) { return false }
				if (this.data != other.data) { return false }
				if (this.status != other.status) { return false }
		return true
	}

	/**
	 * Folds the same four fields that equals checks, using the multiply-by-31 scheme, with a null
	 * field adding 0. For example, a reply whose only non-null field is status = false hashes to
	 * 1237, the hash of false.
	 */
	override fun hashCode(): Int {
		var result = 0
		result = 31 * result + (errorCode?.hashCode() ?: 0)
		result = 31 * result + (message?.hashCode() ?: 0)
		result = 31 * result + (data?.hashCode() ?: 0)
		result = 31 * result + (status?.hashCode() ?: 0)
		return result
	}

	/**
	 * Null fields print as the word null, because StringBuilder.append writes "null" for a null
	 * reference, e.g. GetHomePageResponseModel(errorCode=null, ..., status=false).
	 */
	override fun toString(): String {
		val sb = StringBuilder()
		sb.append("GetHomePageResponseModel(")
		sb.append("errorCode=")
		sb.append(errorCode)
		sb.append(", ")
		sb.append("message=")
		sb.append(message)
		sb.append(", ")
		sb.append("data=")
		sb.append(data)
		sb.append(", ")
		sb.append("status=")
		sb.append(status)
		sb.append(")")
		return sb.toString()
	}

	/**
	 * One book entry in a home section. Every parameter is nullable and has no default, so a
	 * missing JSON key or a parcelled null simply leaves that property null.
	 */
	class Ebook(
		@SerializedName("activeLicense")
 		var activeLicense: Int?,

		@SerializedName("authorName")
 		var authorName: String?,

		@SerializedName("catId")
 		var catId: Int?,

		@SerializedName("concurrent")
 		var concurrent: Int?,

		@SerializedName("contentUID")
 		var contentUID: String?,

		@SerializedName("coverImage")
 		var coverImage: String?,

		@SerializedName("creatorUID")
 		var creatorUID: String?,

		@SerializedName("fileType")
 		var fileType: String?,

		@SerializedName("isBestSeller")
 		var isBestSeller: Boolean?,

		@SerializedName("isNew")
 		var isNew: Boolean?,

		@SerializedName("subcatId")
 		var subcatId: Int?,

		@SerializedName("title")
 		var title: String?) : Parcelable
	{

						// Field-by-field comparison over all twelve properties; Home and HomeData
						// rely on it when they compare their lists.
						override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Ebook) return false

							if (this.activeLicense != other.activeLicense) { return false }

							if (this.authorName != other.authorName) { return false }

							if (this.catId != other.catId) { return false }

							if (this.concurrent != other.concurrent) { return false }

							if (this.contentUID != other.contentUID) { return false }

							if (this.coverImage != other.coverImage) { return false }

							if (this.creatorUID != other.creatorUID) { return false }

							if (this.fileType != other.fileType) { return false }

							if (this.isBestSeller != other.isBestSeller) { return false }

							if (this.isNew != other.isNew) { return false }

							if (this.subcatId != other.subcatId) { return false }

							if (this.title != other.title) { return false }

			return true
		}

		// Uses the same 31-based fold over the twelve properties that equals checks, so equal
		// books hash equally; an Ebook with every field null hashes to 0.
		override fun hashCode(): Int {
			var result = 0
							result = 31 * result + (activeLicense?.hashCode() ?: 0)
							result = 31 * result + (authorName?.hashCode() ?: 0)
							result = 31 * result + (catId?.hashCode() ?: 0)
							result = 31 * result + (concurrent?.hashCode() ?: 0)
							result = 31 * result + (contentUID?.hashCode() ?: 0)
							result = 31 * result + (coverImage?.hashCode() ?: 0)
							result = 31 * result + (creatorUID?.hashCode() ?: 0)
							result = 31 * result + (fileType?.hashCode() ?: 0)
							result = 31 * result + (isBestSeller?.hashCode() ?: 0)
							result = 31 * result + (isNew?.hashCode() ?: 0)
							result = 31 * result + (subcatId?.hashCode() ?: 0)
							result = 31 * result + (title?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String {
			val sb = StringBuilder()
			sb.append("Ebook(")
							sb.append("activeLicense=")
							sb.append(activeLicense)
								sb.append(", ")
							sb.append("authorName=")
							sb.append(authorName)
								sb.append(", ")
							sb.append("catId=")
							sb.append(catId)
								sb.append(", ")
							sb.append("concurrent=")
							sb.append(concurrent)
								sb.append(", ")
							sb.append("contentUID=")
							sb.append(contentUID)
								sb.append(", ")
							sb.append("coverImage=")
							sb.append(coverImage)
								sb.append(", ")
							sb.append("creatorUID=")
							sb.append(creatorUID)
								sb.append(", ")
							sb.append("fileType=")
							sb.append(fileType)
								sb.append(", ")
							sb.append("isBestSeller=")
							sb.append(isBestSeller)
								sb.append(", ")
							sb.append("isNew=")
							sb.append(isNew)
								sb.append(", ")
							sb.append("subcatId=")
							sb.append(subcatId)
								sb.append(", ")
							sb.append("title=")
							sb.append(title)
						sb.append(")")
			return sb.toString()
		}

		// Returns 0 because no field holds a file descriptor.
		override fun describeContents(): Int {
			return 0
		}

		// Each Int? and Boolean? is written as a flag int (0 = null, 1 = present) followed by the
		// value, while each String? goes straight to writeString, which records null itself.
		// EbookCreator must read in this same order, so adding, removing or reordering a field
		// here without the matching change there shifts every later read.
		override fun writeToParcel(dest: Parcel, flags: Int) {
						if (activeLicense == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				// The !! is needed because activeLicense is a mutable property, which Kotlin will
				// not smart-cast after the null check. For activeLicense = 3 the parcel gets 1
				// then 3; for null it gets only 0.
				dest.writeInt(activeLicense!!)
			}

						dest.writeString(authorName)

						if (catId == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(catId!!)
			}

						if (concurrent == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(concurrent!!)
			}

						dest.writeString(contentUID)

						dest.writeString(coverImage)

						dest.writeString(creatorUID)

						dest.writeString(fileType)

						// A Boolean? takes up to two ints: false writes 1 then 0, true writes 1
						// then 1, and null writes only 0, so the reader can tell false from null.
						if (isBestSeller == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(if (isBestSeller == true) 1 else 0)
			}

						if (isNew == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(if (isNew == true) 1 else 0)
			}

						if (subcatId == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(subcatId!!)
			}

						dest.writeString(title)
		}

		// Rebuilds an Ebook in the exact order writeToParcel wrote it. HomeCreator also calls it,
		// through Ebook.CREATOR, for each non-null list element, continuing from the same parcel
		// position.
		class EbookCreator() : Parcelable.Creator<Ebook> {
			override fun createFromParcel(parcel: Parcel): Ebook {
															// Each nullable number first reads the presence
															// flag. A 0 means no value follows, so the next read
															// belongs to the next field.
															val activeLicense: Int?
				 					if (parcel.readInt() == 0) {
						activeLicense = null
					} else {
						activeLicense = parcel.readInt()
					}
																val authorName: String?
						authorName = parcel.readString()
																val catId: Int?
				 					if (parcel.readInt() == 0) {
						catId = null
					} else {
						catId = parcel.readInt()
					}
																val concurrent: Int?
				 					if (parcel.readInt() == 0) {
						concurrent = null
					} else {
						concurrent = parcel.readInt()
					}
																val contentUID: String?
						contentUID = parcel.readString()
																val coverImage: String?
						coverImage = parcel.readString()
																val creatorUID: String?
						creatorUID = parcel.readString()
																val fileType: String?
						fileType = parcel.readString()
																val isBestSeller: Boolean?
				 					if (parcel.readInt() == 0) {
						isBestSeller = null
					} else {
						// Reverses the boolean encoding: after flag 1, a stored 0 gives false and
						// any other int gives true.
						isBestSeller = parcel.readInt() != 0
					}
																val isNew: Boolean?
				 					if (parcel.readInt() == 0) {
						isNew = null
					} else {
						isNew = parcel.readInt() != 0
					}
																val subcatId: Int?
				 					if (parcel.readInt() == 0) {
						subcatId = null
					} else {
						subcatId = parcel.readInt()
					}
																val title: String?
						title = parcel.readString()
								return Ebook(
				activeLicense = activeLicense,
				authorName = authorName,
				catId = catId,
				concurrent = concurrent,
				contentUID = contentUID,
				coverImage = coverImage,
				creatorUID = creatorUID,
				fileType = fileType,
				isBestSeller = isBestSeller,
				isNew = isNew,
				subcatId = subcatId,
				title = title,
			)
			}

			override fun newArray(size: Int): Array<Ebook?> {
				return arrayOfNulls(size)
			}
		}
		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Ebook> = EbookCreator()
		}

			}

	/**
	 * One section of the home page: its text fields plus its list of books. Both the list and its
	 * elements are nullable, and the parcel code keeps null elements in their positions.
	 */
	class Home(
		@SerializedName("description")
 		var description: String?,

		@SerializedName("ebooks")
 		var ebooks: List<Ebook?>?,

		@SerializedName("title")
 		var title: String?,

		@SerializedName("type")
 		var type: String?) : Parcelable
	{

						override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Home) return false

							if (this.description != other.description) { return false }

							// List equality compares sizes and then each pair of elements with
							// Ebook.equals, so two sections holding the same books in a different
							// order are not equal.
							if (this.ebooks != other.ebooks) { return false }

							if (this.title != other.title) { return false }

							if (this.type != other.type) { return false }

			return true
		}

		override fun hashCode(): Int {
			var result = 0
							result = 31 * result + (description?.hashCode() ?: 0)
							result = 31 * result + (ebooks?.hashCode() ?: 0)
							result = 31 * result + (title?.hashCode() ?: 0)
							result = 31 * result + (type?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String {
			val sb = StringBuilder()
			sb.append("Home(")
							sb.append("description=")
							sb.append(description)
								sb.append(", ")
							sb.append("ebooks=")
							sb.append(ebooks)
								sb.append(", ")
							sb.append("title=")
							sb.append(title)
								sb.append(", ")
							sb.append("type=")
							sb.append(type)
						sb.append(")")
			return sb.toString()
		}

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(dest: Parcel, flags: Int) {
						dest.writeString(description)

						// A null list is written as flag 0. Otherwise the method writes flag 1,
						// the size, and for each element a flag followed, when present, by that
						// Ebook's own fields; for example [book, null] writes 1, 2, 1, the book's
						// fields, 0.
						if (ebooks == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(ebooks!!.size)
				for (item in ebooks!!) {
					if (item == null) {
						dest.writeInt(0)
					} else {
						dest.writeInt(1)
						// flags is passed through so each nested book is written with the same
						// flags as its section.
						item.writeToParcel(dest, flags)
					}
				}
			}

						dest.writeString(title)

						dest.writeString(type)
		}

		// Reads a Home back in writeToParcel's order and rebuilds the ebooks list with nulls at
		// their original positions.
		class HomeCreator() : Parcelable.Creator<Home> {
			override fun createFromParcel(parcel: Parcel): Home {
															val description: String?
						description = parcel.readString()
																val ebooks: List<Ebook?>?
				 					if (parcel.readInt() == 0) {
						ebooks = null
					} else {
						val ebooks_LOCAL: ArrayList<Ebook?> = ArrayList<Ebook?>()
						// The range end is evaluated once, so the size is read a single time
						// before the loop, and each pass consumes one element's flag plus its
						// fields. A size of 0 gives an empty list, which is distinct from the null
						// list signalled by outer flag 0.
						for (i_LOCAL in 0..<parcel.readInt()) {
															val item_LOCAL: Ebook?
				 					if (parcel.readInt() == 0) {
						item_LOCAL = null
					} else {
						// Delegates to the Ebook creator, which keeps reading from the current
						// parcel position, so Ebook's field order is part of this format too.
						item_LOCAL = Ebook.CREATOR.createFromParcel(parcel)
					}
																	ebooks_LOCAL.add(item_LOCAL)
						}
						ebooks = ebooks_LOCAL
					}
																val title: String?
						title = parcel.readString()
																val type: String?
						type = parcel.readString()
								return Home(
				description = description,
				ebooks = ebooks,
				title = title,
				type = type,
			)
			}

			override fun newArray(size: Int): Array<Home?> {
				return arrayOfNulls(size)
			}
		}
		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Home> = HomeCreator()
		}

			}

	/**
	 * The reply payload: a nullable list of home sections. It is parcelled with the same flag,
	 * size and per-element flag layout as Home.ebooks, so a whole home page is written as one
	 * nested parcel.
	 */
	class HomeData(
		@SerializedName("home")
 		var home: List<Home?>?) : Parcelable
	{

						override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is HomeData) return false

							if (this.home != other.home) { return false }

			return true
		}

		override fun hashCode(): Int {
			var result = 0
							result = 31 * result + (home?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String {
			val sb = StringBuilder()
			sb.append("Data(")
							sb.append("home=")
							sb.append(home)
						sb.append(")")
			return sb.toString()
		}

		override fun describeContents(): Int {
			return 0
		}

		// Each present section writes its description, books, title and type inline, so the parcel
		// grows with every book in every section.
		override fun writeToParcel(dest: Parcel, flags: Int) {
						if (home == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(home!!.size)
				for (item in home!!) {
					if (item == null) {
						dest.writeInt(0)
					} else {
						dest.writeInt(1)
						item.writeToParcel(dest, flags)
					}
				}
			}
		}

		// Reads the home list back, reading the size once and handing each flagged-present section
		// to Home.CREATOR.
		class HomeDataCreator() : Parcelable.Creator<HomeData> {
			override fun createFromParcel(parcel: Parcel): HomeData {
															val home: List<Home?>?
				 					if (parcel.readInt() == 0) {
						home = null
					} else {
						val home_LOCAL: ArrayList<Home?> = ArrayList<Home?>()
						for (i_LOCAL in 0..<parcel.readInt()) {
															val item_LOCAL: Home?
				 					if (parcel.readInt() == 0) {
						item_LOCAL = null
					} else {
						// Home.CREATOR in turn calls Ebook.CREATOR, so one call here walks the
						// whole nested tree in write order.
						item_LOCAL = Home.CREATOR.createFromParcel(parcel)
					}
																	home_LOCAL.add(item_LOCAL)
						}
						home = home_LOCAL
					}
								return HomeData(
				home = home,
			)
			}

			override fun newArray(size: Int): Array<HomeData?> {
				return arrayOfNulls(size)
			}
		}
		// Static CREATOR field that Android looks up to read a HomeData; @JvmField exposes it as
		// that field, as in Ebook.
		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<HomeData> = HomeDataCreator()
		}

			}

	}
