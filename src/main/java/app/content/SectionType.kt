/*
 * Enum of home section types, each holding the exact string the server sends. The constants use
 * two naming styles, and layoutFor maps every one of them to a view type. The companion LOOKUP is
 * a ValueLookup whose map is keyed by these strings.
 */
package app.content

import app.common.ValueLookup

enum class SectionType(val value: String) {
    CONTENT_SLIDE_BUTTON_TEXT("contentSlideWithButtonDetail"),
    CONTENT_BUTTON_TEXT("contentWithButtonDetail"),
    CONTENT_BUTTON("contentWithButton"),
    CONTENT_TEXT("contentWithDetail"),
    NEWSPAPER_SET("newspaperSet"),
    MAGAZINE_SET("magazineSet"),
    VIDEO_SLIDE("videoSlide"),
    VIDEO_LIST("videoList"),
    /**
     * The value is "allCategory", not the constant's name, so a lookup by string must use
     * "allCategory".
     */
    CATEGORY("allCategory"),
    CONTENT("content"),
    BANNER("banner"),
    CATEGORY_EBOOK("CategoryEbook"),
    CATEGORIES("Categories"),
    CONTENT_SET("ContentSet"),
    BEST_SELLER("BestSeller"),
    NEW_CONTENT("NewContent"),
    ALL_CONTENT("AllContent"),
    /**
     * The map key keeps the capital A in "RentAbleContent".
     */
    RENTABLE("RentAbleContent"),
    MAIN_SPONSOR("MainSponsor"),
    SECONDARY_SPONSOR("SecondarySponsor"),
    /**
     * Content differs from CONTENT only by the case of its value ("Content" versus "content"). The
     * two are separate map keys and get different numbers from layoutFor: 51 here, 20 or 41 there.
     */
    Content("Content"),
    ContentWithTitle("ContentWithTitle"),
    ContentWithRankTitle("ContentWithRankTitle"),
    ContentListWithRank("ContentListWithRank"),
    BannerSquare("BannerSquare"),
    BannerRectangle("BannerRectangle"),
    ContentCategory("ContentCategory"),
    ContentMainSponsored("ContentMainSponsored"),
    ContentSecondarySponsored("ContentSecondarySponsored");

    companion object {
        @JvmField val LOOKUP = Lookup()
    }

    class Lookup: ValueLookup<SectionType>(values().associateBy { it.value })
}
