/*
 * Enum of the home content kinds, each holding its exact wire string. The companion LOOKUP is a
 * ValueLookup built from a map keyed by that string, so callers turn server strings back into
 * constants, and endpointRouteFor derives the route segment from the same string.
 */
package app.content

import app.common.ValueLookup

enum class ContentKind(val value: String) {
    CategoryContent("CategoryContent"),
    RentableContent("RentableContent"),
    AllContent("AllContent"),
    Category("Category"),
    PopularContent("PopularContent"),
    CustomBanner("CustomBanner"),
    CustomContent("CustomContent"),
    RecommendContent("RecommendContent"),
    SubscriptionContent("SubscriptionContent"),
    MainSponsor("MainSponsor"),
    SecondarySponsor("SecondarySponsor");

    /** The section's segment type as the home adapters match it, e.g. CategoryContent -> "CATEGORY_CONTENT". */
    fun endpointRouteFor(): String = value.replace(Regex("([a-z])([A-Z])"), "$1_$2").uppercase(java.util.Locale.US)

    companion object {
        // Built once when the enum loads; every value here is distinct, so no constant is lost
        // from the map.
        val LOOKUP = Lookup()
    }

    class Lookup: ValueLookup<ContentKind>(values().associateBy { it.value })
}
