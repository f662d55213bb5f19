/*
 * Maps a session token's claims onto a profile. StringUtils.jwtClaims reads the claims, and Gson
 * fills each field by its serialized name. Every field is nullable with a null default, so a token
 * that lacks any claim still parses, and that field stays null.
 */
package app.profile

import app.media.StringUtils
import app.models.Address
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The member profile that the session token's claims carry.
 */
class UserProfile(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("address") val address: Address? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("isVerified") val isVerified: Boolean? = null,
    @SerializedName("isAdsEnabled") val isAdsEnabled: Boolean? = null,
    @SerializedName("showClientLogo") val showClientLogo: Boolean? = null,
    @SerializedName("planType") val planType: String? = null,
    @SerializedName("expiredAt") val expiredAt: Long? = null
) {
    /**
     * Reads id, so both names give the same value, and both are null when the claims carry no id.
     */
    val userId: String? get() = id
}

/** The profile in this session token; null when it carries none. */
fun String.toUserProfile(): UserProfile? =
    StringUtils.jwtClaims(this)?.let { Gson().fromJson(it.toString(), UserProfile::class.java) }
