/*
 * Gson model of the service-wide dashboard, Parcelable for a Bundle or Intent, with every property
 * nullable and defaulted so absent keys stay null. Stats, resource counts, ranked lists per kind
 * and waiting lists sit under one page. The one-letter names repeat at every level, so a chain
 * such as p?.q?.r reads the page, then its rents stat, then that stat's percentage, while p?.p?.p
 * is the users total.
 */
package app.library.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The kiosk's dashboard of the whole library service for a period. The screen reads the members
 * under short names (p, q, ...); each one's meaning is its JSON key.
 */
@Parcelize
data class DashboardPageData(
    @SerializedName("page") val page: DashboardPage? = null
) : Parcelable {
    /** DashboardFragment2 reads the page as p. */
    val p: DashboardPage? get() = page

    /**
     * t holds the top-level app.library.model.LibrarySection's Category, not a type of this class,
     * and its elements may themselves be null, so filter before use. The waiting lists in w use
     * their own WaitingItemData rather than ItemData.
     */
    @Parcelize
    data class DashboardPage(
        @SerializedName("users") val p: Stat? = null,
        @SerializedName("rents") val q: Stat? = null,
        @SerializedName("readingTime") val r: Stat? = null,
        @SerializedName("resources") val s: Resources? = null,
        @SerializedName("categories") val t: List<LibrarySection.Category?>? = null,
        @SerializedName("readingTimeRanks") val u: ItemLists? = null,
        @SerializedName("trending") val v: ItemLists? = null,
        @SerializedName("waiting") val w: WaitingLists? = null
    ) : Parcelable

    /** A count for the period (p), the previous period's count (q) and the change in percent (r). */
    @Parcelize
    data class Stat(
        @SerializedName("total") val p: Int? = null,
        @SerializedName("previous") val q: Int? = null,
        @SerializedName("percentage") val r: Double? = null
    ) : Parcelable

    /**
     * The letters jump from r to v, so availableContents is v; there is no s, t or u here, and
     * each count stays null when absent.
     */
    @Parcelize
    data class Resources(
        @SerializedName("titles") val p: Int? = null,
        @SerializedName("licenses") val q: Int? = null,
        @SerializedName("freeContents") val r: Int? = null,
        @SerializedName("availableContents") val v: Int? = null
    ) : Parcelable

    /** Lists per kind: ebooks (p), magazines (q), newspapers (r). */
    @Parcelize
    data class ItemLists(
        @SerializedName("ebooks") val p: List<ItemData>? = null,
        @SerializedName("magazines") val q: List<ItemData>? = null,
        @SerializedName("newspapers") val r: List<ItemData>? = null
    ) : Parcelable

    /**
     * Same three kinds and letters as ItemLists, so p is ebooks in either; each entry's booking
     * holds its waitingAmount.
     */
    @Parcelize
    data class WaitingLists(
        @SerializedName("ebooks") val p: List<WaitingItemData>? = null,
        @SerializedName("magazines") val q: List<WaitingItemData>? = null,
        @SerializedName("newspapers") val r: List<WaitingItemData>? = null
    ) : Parcelable

    /** A ranked content: its reading time (seconds) or rent count for the period. */
    @Parcelize
    data class ItemData(
        @SerializedName("contentUID") val contentId: String? = null,
        @SerializedName("coverImage") val coverUrl: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("authorName") val author: String? = null,
        @SerializedName("catName") val category: String? = null,
        @SerializedName("subcatName") val subCategory: String? = null,
        @SerializedName("readingTime") val readTime: Int? = null,
        @SerializedName("totalRent") val rent: Int? = null
    ) : Parcelable

    /** A content with its waiting-list length. */
    @Parcelize
    data class WaitingItemData(
        @SerializedName("contentUID") val contentId: String? = null,
        @SerializedName("coverImage") val coverUrl: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("authorName") val author: String? = null,
        @SerializedName("waitingAmount") val booking: Int? = null
    ) : Parcelable
}
