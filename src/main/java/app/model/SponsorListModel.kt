/*
 * Groups sponsors into a general list plus main and secondary lists, read from JSON and passed as
 * a Parcelable. writeToParcel writes each list as a presence flag and a size, then writes each
 * entry as a presence flag followed by the SponsorModel's own parcel data. SponsorListCreator
 * reads the three lists back in that order and rebuilds entries through SponsorModel.CREATOR.
 * buildDisplayList flattens the lists into one list in which header items mark where each group
 * starts; a header's UID is SponsorListHeader and its type names the group.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SponsorListModel(
    @SerializedName("sponsorList")
    private val sponsorList: List<SponsorModel?>?,
    @SerializedName("mainSponsors")
    private val mainSponsors: List<SponsorModel?>?,
    @SerializedName("secondarySponsors")
    private val secondarySponsors: List<SponsorModel?>?) : Parcelable {
    /**
     * Builds a model with all three lists null, and buildDisplayList returns null for such a
     * model.
     */
    constructor() : this(null, null, null)

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SponsorListModel) return false
        if (sponsorList != other.sponsorList) return false
        if (mainSponsors != other.mainSponsors) return false
        if (secondarySponsors != other.secondarySponsors) return false
        return true
    }

    override fun hashCode(): Int {
        var result = sponsorList?.hashCode() ?: 0
        result = 31 * result + (mainSponsors?.hashCode() ?: 0)
        result = 31 * result + (secondarySponsors?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "SponsorListModel(sponsorList=$sponsorList, mainSponsors=$mainSponsors, secondarySponsors=$secondarySponsors)"

    /**
     * Example: sponsorList [A, null] is written as 1, 2, 1, A's data, 0, while a null list is
     * written as just 0.
     */
    override fun writeToParcel(p0: Parcel?, p1: Int) {
        if (sponsorList == null)
            p0!!.writeInt(0)
        else {
            p0!!.writeInt(1)
            p0.writeInt(sponsorList.size)
            sponsorList.forEach { x->
                if (x == null)p0.writeInt(0)
                else {
                    p0.writeInt(1)
                    x.writeToParcel(p0,p1)
                }
            }
        }
        if (mainSponsors == null)
            p0.writeInt(0)
        else {
            p0.writeInt(1)
            p0.writeInt(mainSponsors.size)
            mainSponsors.forEach { x->
                if (x == null)p0.writeInt(0)
                else {
                    p0.writeInt(1)
                    x.writeToParcel(p0,p1)
                }
            }
        }
        if (secondarySponsors == null)
            p0.writeInt(0)
        else {
            p0.writeInt(1)
            p0.writeInt(secondarySponsors.size)
            secondarySponsors.forEach { x->
                if (x == null)p0.writeInt(0)
                else {
                    p0.writeInt(1)
                    x.writeToParcel(p0,p1)
                }
            }
        }
    }
    class SponsorListCreator : Parcelable.Creator<SponsorListModel> {
        override fun createFromParcel(parcel: Parcel): SponsorListModel {
            // MutableList calls its initializer once per index in order, so each entry's flag and
            // data are read in the order they were written.
            val sponsorList = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                if (parcel.readInt() == 0) null else SponsorModel.CREATOR.createFromParcel(parcel)
            }
            val mainSponsors = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                if (parcel.readInt() == 0) null else SponsorModel.CREATOR.createFromParcel(parcel)
            }
            val secondarySponsors = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                if (parcel.readInt() == 0) null else SponsorModel.CREATOR.createFromParcel(parcel)
            }
            return SponsorListModel(sponsorList, mainSponsors, secondarySponsors)
        }

        override fun newArray(size: Int): Array<SponsorListModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<SponsorListModel> {
        override fun createFromParcel(parcel: Parcel): SponsorListModel {
            return SponsorListCreator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<SponsorListModel?> {
            return SponsorListCreator().newArray(size)
        }
    }

    // Builds the sponsor list for display, with a header item before each sponsor group
    fun buildDisplayList(): List<SponsorModel>? {
        // Any exception while building is printed, and the result becomes null.
        return try {
            // With no main sponsors, the general list is shown under a single header; otherwise
            // the main and secondary groups each get their own header.
            when ((mainSponsors == null ) || (mainSponsors.isNullOrEmpty())) {
                true ->
                    (sponsorList?.filterNotNull()?.toMutableList()?.takeIf { it.isNotEmpty() })?.let { list ->
                        val type = list.last().getSponsorType()
                        val headerName = when (type){
                            "MainSponsor" -> "MainSponsor"
                            else -> "SecondarySponsor"
                        }
                        // The header goes in at index 0. A list that is empty once null entries
                        // are dropped never reaches this line, and the result is null.
                        list.toMutableList().apply { add(0, SponsorModel("SponsorListHeader", headerName)) }
                    }

                else -> ArrayList<SponsorModel>().apply {
                    // Both headers are always added in this branch, so the secondary header
                    // appears even when secondarySponsors is null or empty; null entries in either
                    // group are skipped.
                    add(SponsorModel(
                        "SponsorListHeader",
                        "MainSponsor"))
                    mainSponsors?.let { addAll(it.filterNotNull()) }
                    add(SponsorModel(
                        "SponsorListHeader",
                        "SecondarySponsor"))
                    secondarySponsors?.let { addAll(it.filterNotNull()) }}
            }
        }catch (throwable: Throwable){
            throwable.printStackTrace()
            null
        }
    }}
