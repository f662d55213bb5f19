package app.content

import app.common.ValueLookup

/**
 * Keys are capitalised strings. "Rent" matches LicenseType.RENT's text, but the types stay
 * separate.
 */
enum class PlaybackState(val value: String) {
    PLAY("Play"),
    RENT("Rent"),
    RENTED("Rented"),
    WAITING_LIST("WaitingList"),
    WAITING_LISTED("WaitingListed"),
    BLOCK("Block");

    companion object {
        @JvmField val LOOKUP = Lookup()
    }

    class Lookup: ValueLookup<PlaybackState>(values().associateBy { it.value })
}

/** The rental status of a content item uses the same values. */
typealias RentalStatus = PlaybackState
