/*
 * Enum of license types by wire string; @JvmField exposes LOOKUP to Java as a plain static field.
 */
package app.content

import app.common.ValueLookup

enum class LicenseType(val value: String) {
    RENT("Rent"),
    FREE("Free"),
    SAMPLE("Sample"),
    PRIVATE("Private");

    companion object {
        @JvmField val LOOKUP = Lookup()
    }

    class Lookup: ValueLookup<LicenseType>(values().associateBy { it.value })
}
