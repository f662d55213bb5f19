/*
 * Stateless helpers shared by the screens. Several groups of differently named methods delegate to
 * one implementation each: colour parsing to parseColorOrNull, Base64 to encode and decode, token
 * reading to jwtClaims, duration text to formatDuration. Malformed input gives null or false
 * instead of throwing, except decode, which throws on invalid Base64.
 */
package app.media

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.util.Patterns
import androidx.core.text.HtmlCompat
import app.profile.UserProfile
import app.profile.toUserProfile
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONObject
import java.security.MessageDigest
import java.util.Locale

/**
 * The app's string helpers: colours stored as "#RRGGBB" text, paging keys, the session token
 * (a JWT whose payload carries the member's claims), QR payloads and text checks.
 */
object StringUtils {

    /** A colour from "#RRGGBB" / "#AARRGGBB" text; null when it is empty or does not parse. */
    @JvmStatic
    fun parseColorOrNull(value: String?): Int? =
        if (value.isNullOrBlank()) null else try { Color.parseColor(value.trim()) } catch (e: IllegalArgumentException) { null }

    /**
     * The colour aliases all return null for blank or unparseable text. Named colours such as
     * "red" also parse, because Color.parseColor accepts them.
     */
    @JvmStatic fun parseColor(value: String?): Int? = parseColorOrNull(value)
    @JvmStatic fun parseHexColor(value: String?): Int? = parseColorOrNull(value)
    @JvmStatic fun toColorOrNull(value: String?): Int? = parseColorOrNull(value)
    @JvmStatic fun toColorIntOrNull(value: String?): Int? = parseColorOrNull(value)

    /** A paging key (JSON) as Base64 text for a query parameter. */
    @JvmStatic
    fun encode(json: String): String = Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    /**
     * Standard alphabet with padding and no line breaks; "{}" becomes "e30=".
     */
    @JvmStatic fun process(json: String): String = encode(json)

    /** Base64 text to bytes, with android.util.Base64 [flags]. */
    @JvmStatic
    fun decode(flags: Int, value: String): ByteArray = Base64.decode(value, flags)

    /** The claims of a JWT ("Bearer " prefix allowed); null when it is empty or malformed. */
    @JvmStatic
    fun jwtClaims(token: String?): JSONObject? = try {
        // "Bearer " is stripped before the split, so a header value works. A token without a
        // second dot-separated part gives null.
        val payload = token?.removePrefix("Bearer ")?.trim()?.split('.')?.getOrNull(1)
        // An empty payload returns null before decoding. Bad Base64 or non-JSON text is caught
        // below and also gives null.
        if (payload.isNullOrEmpty()) null
        else JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING), Charsets.UTF_8))
    } catch (e: Throwable) {
        null
    }

    /** The session token's claims. */
    @JvmStatic
    fun decodeToken(token: String?): Token? = jwtClaims(token)?.let { Token(it) }

    /**
     * A missing boolean claim reads as false, and a missing or empty string claim reads as null.
     */
    class Token(private val claims: JSONObject) {
        fun isLoggedIn(): Boolean = claims.optBoolean("loggedIn")
        fun isAnonymous(): Boolean = claims.optBoolean("anonymous")
        fun getRole(): String? = claims.optString("role").ifEmpty { null }
        fun getUserId(): String? = claims.optString("id").ifEmpty { null }
        fun getUserName(): String? = claims.optString("name").ifEmpty { null }
    }

    /** The member profile carried in the session token. */
    @JvmStatic
    fun parseUserProfile(token: String?): UserProfile? = token?.toUserProfile()

    /**
     * The same as parseUserProfile; a null token gives null.
     */
    @JvmStatic fun parseProfile(token: String?): UserProfile? = parseUserProfile(token)

    /** A QR code's payload (a JWT or Base64 JSON): the library it registers with. */
    class QrCode(
        @SerializedName("clientUID") val clientId: String?,
        @SerializedName("clientKey") val clientKey: String?
    )

    @JvmStatic
    fun parseQrCode(raw: String?): QrCode? = try {
        // The JWT reading is tried first. Text that is not a JWT (jwtClaims gives null) is decoded
        // whole as Base64 JSON, and a null raw gives null JSON, which Gson turns into null.
        val json = jwtClaims(raw)?.toString() ?: raw?.let { toJsonString(decode(Base64.NO_WRAP, it)) }
        // Gson fills clientId and clientKey from clientUID and clientKey. Missing keys stay null,
        // and any parse error becomes null.
        Gson().fromJson(json, QrCode::class.java)
    } catch (e: Throwable) {
        null
    }

    /** UTF-8 bytes as text. */
    @JvmStatic
    fun toJsonString(bytes: ByteArray): String = String(bytes, Charsets.UTF_8)

    /** "search" / "SEARCH" to "Search". */
    @JvmStatic
    fun normalize(value: String): String =
        value.trim().lowercase(Locale.US).replaceFirstChar { it.titlecase(Locale.US) }

    /** Trimmed text; null when it is null or blank. */
    @JvmStatic fun sanitize(value: String?): String? = value?.trim()?.ifEmpty { null }

    /**
     * Plain equality, so two nulls match. isLicenseType ignores case, and parseBoolean is true
     * only for "true" in any case once trimmed.
     */
    @JvmStatic fun matches(value: String?, other: String?): Boolean = value == other
    @JvmStatic fun isLicenseType(type: String, licenseType: String?): Boolean = type.equals(licenseType, ignoreCase = true)
    @JvmStatic fun parseBoolean(value: String): Boolean = value.trim().toBoolean()

    /** Lower-case hex MD5 of the UTF-8 text. */
    @JvmStatic
    fun md5(value: String): String =
        MessageDigest.getInstance("MD5").digest(value.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    /**
     * isEmpty and isNotEmpty count "  " as text; isBlank, hasValue, hasText and hasContent do not.
     */
    @JvmStatic fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()
    @JvmStatic fun isNotEmpty(value: String?): Boolean = !value.isNullOrEmpty()
    @JvmStatic fun isBlank(value: String?): Boolean = value.isNullOrBlank()
    @JvmStatic fun hasValue(value: String?): Boolean = !value.isNullOrBlank()
    @JvmStatic fun hasText(value: String?): Boolean = !value.isNullOrBlank()
    @JvmStatic fun hasContent(value: String?): Boolean = !value.isNullOrBlank()

    /**
     * The address is trimmed before matching, so surrounding spaces do not fail an otherwise valid
     * address.
     */
    @JvmStatic
    fun isValidEmail(value: String?): Boolean = !value.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches()

    /**
     * The same as isValidEmail.
     */
    @JvmStatic fun isEmailAddress(value: String?): Boolean = isValidEmail(value)

    /** A Thai phone number: 9 or 10 digits starting with 0, or +66 and 8 or 9 digits. */
    @JvmStatic
    fun isPhoneNumber(value: String?): Boolean =
        value != null && Regex("^(0\\d{8,9}|\\+66\\d{8,9})$").matches(value.trim().replace("-", ""))

    /** Server error codes, each check named for what its callers do: "909" the session has expired
     * (their callers sign the member out: isValidResponse, isErrorCode, isValid), "905" the licence
     * is gone, "906" the loan limit is reached. Other codes ("907" no copy is left to lend) only
     * show the server's message. */
    @JvmStatic fun isValidResponse(errorCode: String): Boolean = errorCode == "909"
    @JvmStatic fun isErrorCode(errorCode: String): Boolean = errorCode == "909"
    @JvmStatic fun isReloadErrorCode(errorCode: String): Boolean = errorCode == "909"
    @JvmStatic fun isHandledErrorCode(errorCode: String): Boolean = errorCode == "905"
    @JvmStatic fun isLimitError(errorCode: String): Boolean = errorCode == "906"
    @JvmStatic fun isValid(errorCode: String): Boolean = errorCode == "909"

    /** HTML text (book descriptions) as styled text. */
    @JvmStatic
    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** [subtitle] in [color], then [label]. */
    @JvmStatic
    fun buildColoredText(color: Int, subtitle: String, label: String): Spannable =
        SpannableStringBuilder(subtitle).apply {
            // Only the subtitle is coloured; the space and the label appended after it keep the
            // default colour.
            setSpan(ForegroundColorSpan(color), 0, subtitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(" ").append(label)
        }

    /** A duration given as seconds or "HH:mm:ss" text as "m:ss", or "h:mm:ss" from an hour on. */
    @JvmStatic
    fun formatDuration(duration: String): String {
        // Plain seconds are tried first. Otherwise each colon part is folded in base 60, with
        // unreadable parts counted as 0: "01:02:05" gives 1, then 62, then 3725.
        val sec = duration.trim().toLongOrNull()
            ?: duration.trim().split(':').fold(0L) { acc, part -> acc * 60 + (part.trim().toLongOrNull() ?: 0L) }
        // 3725 s is at least 3600, so it prints "1:02:05"; 90 prints "1:30"; text with no digits
        // prints "0:00".
        return if (sec >= 3600) String.format(Locale.US, "%d:%02d:%02d", sec / 3600, sec / 60 % 60, sec % 60)
        else String.format(Locale.US, "%d:%02d", sec / 60, sec % 60)
    }

    /**
     * Both forward unchanged to formatDuration.
     */
    @JvmStatic fun formatTime(duration: String): String = formatDuration(duration)
    @JvmStatic fun formatDurationText(duration: String): String = formatDuration(duration)
}
