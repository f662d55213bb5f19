/*
 * Ties each sponsor kind to the sponsorType string the server uses for it.
 */
package com.telvatix.elibrary.android.features.sponsor

/**
 * The two kinds of sponsor; [type] is the sponsorType that the server's sponsor lists carry and
 * filter by.
 */
enum class SponsorSummary(val type: String) {
    PRIMARY_SPONSOR("MainSponsor"),
    SECONDARY_SPONSOR("SecondarySponsor");

    companion object {
        /** The kind with this type or name; null for anything else. */
        fun parse(value: String): SponsorSummary? =
            entries.firstOrNull { it.type.equals(value, true) || it.name == value }
    }
}
