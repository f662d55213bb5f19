package app.content

import app.common.ValueLookup

/**
 * Some strings repeat SectionType's, such as "AllContent" and "MainSponsor". They sit in a
 * different enum and lookup.
 */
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

    companion object {
        val LOOKUP = Lookup()
    }

    class Lookup: ValueLookup<ContentKind>(values().associateBy { it.value })
}
