/*
 * Maps the client theme JSON reply into nested immutable data classes that Gson fills. The
 * top-level wrapper carries errorCode, message, status and a data payload, and that payload holds
 * the client settings, a ContactList and a theme typed as MemberDataModel.Client.Themes. Each
 * annotation targets the backing field because Gson reads and writes fields rather than getters.
 * Every property is nullable, so a key missing from the JSON leaves the property null instead of
 * failing the parse.
 */
package api.response

import app.model.MemberDataModel
import com.google.gson.annotations.SerializedName

data class ClientThemeResponse(

	@field:SerializedName("errorCode")
	val errorCode: String? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("data")
	val data: ResponseData? = null,

	@field:SerializedName("status")
	val status: Boolean? = false
) {
	/**
	 * Logs print this wrapper under the label written here rather than under the class name, so
	 * search logs by this text.
	 */
	override fun toString(): String {
		return "GetClientThemeForWebResponseModel(errorCode=$errorCode, message=$message, data=$data, status=$status)"
	}

	/**
	 * Holds one client's store settings; registerDomain is a list whose entries may themselves be
	 * null, so callers must check both the list and each element.
	 */
	data class ResponseData(

		@field:SerializedName("clientName")
		val clientName: String? = null,

		@field:SerializedName("companyPrefix")
		val companyPrefix: String? = null,

		@field:SerializedName("contactList")
		val contactList: ContactList? = null,

		@field:SerializedName("isAnonymous")
		val isAnonymous: Boolean? = null,

		@field:SerializedName("isPrivateLibrary")
		val isPrivateLibrary: Boolean? = null,

		@field:SerializedName("isPublicRegister")
		val isPublicRegister: Boolean? = null,

		@field:SerializedName("logoImages")
		val logoImages: String? = null,

		@field:SerializedName("registerDomain")
		val registerDomain: List<String?>? = null,

		@field:SerializedName("showClientLogo")
		val showClientLogo: Boolean? = null,

		@field:SerializedName("storeStatus")
		val storeStatus: String? = null,

		@field:SerializedName("storeType")
		val storeType: String? = null,

		@field:SerializedName("theme")
		val theme: MemberDataModel.Client.Themes? = null
	) {
		override fun toString(): String {
			return "Data(clientName=$clientName, companyPrefix=$companyPrefix, contactList=$contactList" +
				", isAnonymous=$isAnonymous, isPrivateLibrary=$isPrivateLibrary, isPublicRegister=$isPublicRegister" +
				", logoImages=$logoImages, registerDomain=$registerDomain, showClientLogo=$showClientLogo" +
				", storeStatus=$storeStatus, storeType=$storeType, theme=$theme)"
		}

		/**
		 * The keys Instagram, LineID and Twitter start with a capital letter in the JSON. A
		 * property can be renamed freely only while its SerializedName value stays exactly as it
		 * is.
		 */
		data class ContactList(

			@field:SerializedName("address")
			val address: String? = null,

			@field:SerializedName("companyName")
			val companyName: String? = null,

			@field:SerializedName("email")
			val email: String? = null,

			@field:SerializedName("Instagram")
			val instagram: String? = null,

			@field:SerializedName("LineID")
			val lineId: String? = null,

			@field:SerializedName("mobilePhone")
			val mobilePhone: String? = null,

			@field:SerializedName("phoneNumber")
			val phoneNumber: String? = null,

			@field:SerializedName("Twitter")
			val twitter: String? = null,

			@field:SerializedName("website")
			val website: String? = null
		) {
			/**
			 * The printed label lineID differs in case from the property lineId.
			 */
			override fun toString(): String {
				return "ContactList(address=$address, companyName=$companyName, email=$email" +
					", instagram=$instagram, lineID=$lineId, mobilePhone=$mobilePhone" +
					", phoneNumber=$phoneNumber, twitter=$twitter, website=$website)"
			}
		}
	}
}
