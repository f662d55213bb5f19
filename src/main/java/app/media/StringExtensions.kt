/*
 * Top-level and String?-receiver wrappers, so callers can write value.parseColorOrNull() or
 * parseColor(value). Most forward to StringUtils; the text checks, QR decoding and highlighting
 * are done here.
 */
package app.media

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Extension and top-level forms of [StringUtils] that the screens import from app.media. */
@JvmName("parseColorOrNullOf")
fun parseColorOrNull(value: String?): Int? = StringUtils.parseColorOrNull(value)
fun String?.parseColorOrNull(): Int? = StringUtils.parseColorOrNull(this)
/**
 * Every colour alias returns null on bad input; none of them throws.
 */
fun String?.parseColor(): Int? = StringUtils.parseColorOrNull(this)
@JvmName("parseColorOf")
fun parseColor(value: String?): Int? = StringUtils.parseColorOrNull(value)
fun String?.toColorOrNull(): Int? = StringUtils.parseColorOrNull(this)
fun String?.toColorIntOrNull(): Int? = StringUtils.parseColorOrNull(this)
fun String?.toColor(): Int? = StringUtils.parseColorOrNull(this)

/**
 * Only null and "" fail this check, so "  " passes. isValid and hasValue reject blank text.
 */
fun hasText(value: String?): Boolean = !value.isNullOrEmpty()
fun String?.isValid(): Boolean = !isNullOrBlank()
fun String?.hasValue(): Boolean = !isNullOrBlank()

/** A password the sign-in and registration forms accept: not blank. */
fun String?.isValidPassword(): Boolean = !isNullOrBlank()
/**
 * The comparison ignores case, so "Email" matches "EMAIL". A null value never matches.
 */
fun textMatches(expected: String, value: String?): Boolean = expected.equals(value, ignoreCase = true)
/** A QR code's payload: the JWT payload, or the whole text when it is Base64 JSON, as bytes. */
fun String.decodeQrPayload(): ByteArray = split('.').let {
    // Exactly three dot-separated parts are read as a JWT, and only the middle part is decoded,
    // with the URL-safe alphabet. Any other text is decoded whole with the standard alphabet.
    // Invalid Base64 throws IllegalArgumentException.
    if (it.size == 3) android.util.Base64.decode(it[1], android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP)
    else android.util.Base64.decode(this, android.util.Base64.NO_WRAP)
}

/** Whether a server code means the session is no longer valid and the app data must be reset. */
fun String.isResetRequired(): Boolean = StringUtils.isValidResponse(this)
fun String.toSpannedHtml(): Spanned = StringUtils.fromHtml(this)

/**
 * A null duration is read as "0", which gives "0:00".
 */
fun String?.formatDuration(): String = StringUtils.formatDuration(this ?: "0")

/** [text] with each occurrence of [emphasized] in [color]. */
fun highlightText(color: Int, text: String, emphasized: String): Spannable = SpannableString(text).apply {
    // Matches never overlap. With "abcab" and "ab", spans cover 0–2 and 3–5 and the next search
    // from 5 finds nothing; with "aaa" and "aa", only 0–2 is coloured.
    var i = text.indexOf(emphasized)
    // The empty-string guard is needed because indexOf("") returns 0 and would never advance.
    while (emphasized.isNotEmpty() && i >= 0) {
        setSpan(ForegroundColorSpan(color), i, i + emphasized.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        i = text.indexOf(emphasized, i + emphasized.length)
    }
}
