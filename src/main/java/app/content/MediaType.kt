/*
 * Enum of media types by wire string, with a ValueLookup; only VIDEO changes the number layoutFor
 * picks.
 */
package app.content

import app.common.ValueLookup

enum class MediaType(val value: String) {
    AUDIOBOOK("audioBook"),
    MAGAZINE("magazine"),
    PODCAST("podcast"),
    VIDEO("video"),
    EBOOK("ebook");

    companion object {
        val LOOKUP = Lookup()
    }

    class Lookup: ValueLookup<MediaType>(values().associateBy { it.value })
}
