/*
 * Holds a member's session data (client theme colors, tokens, devices, member id, client list and
 * preview home content), filled by Gson from the JSON keys in the SerializedName annotations and
 * passed between Android components as a Parcelable. Each Parcelable type writes its fields in a
 * fixed order, and its Parcel constructor reads them back in that same order. Nested objects are
 * written by their own writeToParcel and read back by their own CREATOR. Nullable objects and
 * lists are preceded by a 0/1 presence flag. Themes can overwrite some of its colors from the
 * built-in JSON through applyDefaults.
 */
package app.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import api.response.ActiveDevicesResponseModel
import api.response.ClientListResponse
import api.response.CustomHomeResponse
import com.google.gson.Gson

/**
 * Built-in fallback colors used by [MemberDataModel.Client.Themes.applyDefaults].
 */
private const val DEFAULT_THEME_JSON =
  "{\n        \"Primary\":\"#012875\",\n        \n        \"Disable\":\"#E0E0E0\",\n        \"OnDisable\":\"#828282\",\n        \n        \"GREY1\":\"#1C1C1E\",\n        \"GREY2\":\"#333333\",\n        \"GREY3\":\"#4F4F4F\",\n        \"GREY4\":\"#828282\",\n        \"GREY5\":\"#BDBDBD\",\n        \"GREY6\":\"#E0E0E0\",\n        \"GREY7\":\"#F2F2F2\",\n        \"GREY8\":\"#FFFFFF\",\n        \n        \"Title\":\"#012875\"\n    }"

/**
 * previewBanner and previewData have no SerializedName, so Gson matches them by field name; they
 * are var so they can be replaced after construction.
 */
data class MemberDataModel(
  @SerializedName("client") val client: Client?,
  @SerializedName("userToken") val userToken: String? = null,
  @SerializedName("firebaseToken") val firebaseToken: String? = null,
  @SerializedName("devices") val devices: List<ActiveDevicesResponseModel.Device?>?,
  @SerializedName("memberUID")
  val memberUID: String?,
  @SerializedName("clients")
  val clients: List<ClientListResponse.Client?>?,
  var previewBanner: List<CustomHomeResponse.Banner2>?,
  var previewData: List<CustomHomeResponse.HomeSegment>?) : Parcelable {

  /**
   * Wraps only the theme; a missing or null "themes" key leaves themes null, which the parcel code
   * records with a 0 flag.
   */
  data class Client(@SerializedName("themes") val themes: Themes?) : Parcelable {

    /**
     * All 24 fields are nullable and default to null, so any key absent from the JSON stays null
     * rather than failing.
     */
    data class Themes(
      @SerializedName("Primary") var primary: String? = null,
      @SerializedName("OnPrimary") var onPrimary: String? = null,
      @SerializedName("PrimaryVariant") var primaryVariant: String? = null,
      @SerializedName("SecondaryVariant") var secondaryVariant: String? = null,
      @SerializedName("Secondary") var secondary: String? = null,
      @SerializedName("OnSecondary") var onSecondary: String? = null,
      @SerializedName("Background") var background: String? = null,
      @SerializedName("OnBackground") var onBackground: String? = null,
      @SerializedName("Surface") var surface: String? = null,
      @SerializedName("OnSurface") var onSurface: String? = null,
      @SerializedName("Error") var error: String? = null,
      @SerializedName("OnError") var onError: String? = null,
      @SerializedName("Title") var title: String? = null,
      @SerializedName("Body") var body: String? = null,
      @SerializedName("GREY1") var grey1: String? = null,
      @SerializedName("GREY2") var grey2: String? = null,
      @SerializedName("GREY3") var grey3: String? = null,
      @SerializedName("GREY4") var grey4: String? = null,
      @SerializedName("GREY5") var grey5: String? = null,
      @SerializedName("GREY6") var grey6: String? = null,
      @SerializedName("GREY7") var grey7: String? = null,
      @SerializedName("GREY8") var grey8: String? = null,
      @SerializedName("OnDisable") var onDisable: String? = null,
      @SerializedName("Disable") var disable: String? = null,
    ):Parcelable{

      // Reads the 24 strings purely by position, so this list and writeToParcel must keep the same
      // order; adding a field means inserting it at the same place in both.
      constructor(parcel: Parcel) : this(
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString()) {
      }

      /**
       * function to apply the built-in disable, grey and title colors
       */
      fun applyDefaults() {
        // Parses the built-in JSON on every call; keys it lacks, such as OnPrimary, come back
        // null, but only the fields copied below are used.
        var dump = Gson().fromJson(DEFAULT_THEME_JSON, Themes::class.java)
        // The disable and grey colors are overwritten unconditionally, replacing any values the
        // server sent.
        this.onDisable = dump.onDisable
        this.disable = dump.disable

        this.grey1 = dump.grey1
        this.grey2 = dump.grey2
        this.grey3 = dump.grey3
        this.grey4 = dump.grey4
        this.grey5 = dump.grey5
        this.grey6 = dump.grey6
        this.grey7 = dump.grey7
        this.grey8 = dump.grey8

        // A parse failure here is printed and turned into null instead of being thrown.
        val titl=runCatching {
          Gson().fromJson(DEFAULT_THEME_JSON, Themes::class.java).title
        }.onFailure { it.printStackTrace() }.getOrNull()
        // The title is replaced only when the built-in title is non-empty, so a missing or empty
        // Title key keeps the current title.
        if (titl.isNullOrEmpty().not()){
          this.title=runCatching {
            Gson().fromJson(DEFAULT_THEME_JSON, Themes::class.java).title
          }.onFailure { it.printStackTrace() }.getOrNull()
        }
      }

      // The write order must match the read order in the Parcel constructor above, field for
      // field.
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(primary)
        parcel.writeString(onPrimary)
        parcel.writeString(primaryVariant)
        parcel.writeString(secondaryVariant)
        parcel.writeString(secondary)
        parcel.writeString(onSecondary)
        parcel.writeString(background)
        parcel.writeString(onBackground)
        parcel.writeString(surface)
        parcel.writeString(onSurface)
        parcel.writeString(error)
        parcel.writeString(onError)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(grey1)
        parcel.writeString(grey2)
        parcel.writeString(grey3)
        parcel.writeString(grey4)
        parcel.writeString(grey5)
        parcel.writeString(grey6)
        parcel.writeString(grey7)
        parcel.writeString(grey8)
        parcel.writeString(onDisable)
        parcel.writeString(disable)
      }

      // Returns 0 because no file descriptors are written.
      override fun describeContents(): Int {
        return 0
      }

      // Android finds the Creator through a static field named CREATOR, and naming the companion
      // object CREATOR provides it.
      companion object CREATOR : Parcelable.Creator<Themes> {
        override fun createFromParcel(parcel: Parcel): Themes {
          return Themes(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, for the caller to fill.
         */
        override fun newArray(size: Int): Array<Themes?> {
          return arrayOfNulls(size)
        }
      }
    }

    // A nullable value is preceded by a 0/1 presence flag.
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Themes.CREATOR.createFromParcel(parcel)) {
    }

    /**
     * Themes is written inline without its class name, so the reader must know the type; the
     * constructor reads it back with Themes.CREATOR after the flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      if (themes == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        themes.writeToParcel(parcel, flags)
      }
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<Client> {
      override fun createFromParcel(parcel: Parcel): Client {
        return Client(parcel)
      }

      override fun newArray(size: Int): Array<Client?> {
        return arrayOfNulls(size)
      }
    }
  }

  // Nullable values and lists are preceded by a 0/1 presence flag; lists then carry their size.
  constructor(parcel: Parcel) : this(
          if (parcel.readInt() == 0) null else Client.CREATOR.createFromParcel(parcel),
          parcel.readString(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // Each device carries its own 0/1 flag, so null entries survive the round trip. For
            // example, [d, null] is written as 1, 2, 1, d, 0 and read back as a two-element list.
            if (parcel.readInt() == 0) null else parcel.readParcelable(ActiveDevicesResponseModel.Device::class.java.classLoader)
          },
          parcel.readString(),
          if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // readParcelable needs the element's class loader to resolve the class name that
            // writeParcelable stored.
            if (parcel.readInt() == 0) null else parcel.readParcelable(ClientListResponse.Client::class.java.classLoader)
          },
          if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // Banners have no per-element flag and are read straight through their CREATOR, so the
            // list cannot hold nulls.
            CustomHomeResponse.Banner2.CREATOR.createFromParcel(parcel)
          },
          if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            CustomHomeResponse.HomeSegment.CREATOR.createFromParcel(parcel)
          }
  ) {
  }

  /**
   * The field order here (client, userToken, firebaseToken, devices, memberUID, clients,
   * previewBanner, previewData) must exactly match the reads in the Parcel constructor.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (client == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      client.writeToParcel(parcel, flags)
    }
    parcel.writeString(userToken)
    parcel.writeString(firebaseToken)
    if (devices == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The size is written before the elements so the reader can call List(size) and read exactly
      // that many entries.
      parcel.writeInt(devices.size)
      for (device in devices) {
        if (device == null) {
          parcel.writeInt(0)
        } else {
          parcel.writeInt(1)
          // writeParcelable stores the class name ahead of the contents, unlike the inline
          // writeToParcel used for client.
          parcel.writeParcelable(device, flags)
        }
      }
    }
    parcel.writeString(memberUID)
    if (clients == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(clients.size)
      for (memberClient in clients) {
        if (memberClient == null) {
          parcel.writeInt(0)
        } else {
          parcel.writeInt(1)
          parcel.writeParcelable(memberClient, flags)
        }
      }
    }
    // previewBanner is a var, so Kotlin cannot smart-cast it after the null check, and the code
    // uses !! instead.
    if (previewBanner == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(previewBanner!!.size)
      // Each banner is written inline with no presence flag, matching the CREATOR.createFromParcel
      // call in the constructor.
      for (banner in previewBanner!!) {
        banner.writeToParcel(parcel, flags)
      }
    }
    if (previewData == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(previewData!!.size)
      // Segments follow the same flag-free inline format as banners, and their reader is
      // HomeSegment.CREATOR.
      for (segment in previewData!!) {
        segment.writeToParcel(parcel, flags)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * This is the Creator that Android uses to rebuild a MemberDataModel from a Parcel through the
   * Parcel constructor.
   */
  companion object CREATOR : Parcelable.Creator<MemberDataModel> {
    override fun createFromParcel(parcel: Parcel): MemberDataModel {
      return MemberDataModel(parcel)
    }

    override fun newArray(size: Int): Array<MemberDataModel?> {
      return arrayOfNulls(size)
    }
  }
}
