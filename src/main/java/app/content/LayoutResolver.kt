/*
 * Gives each home section an integer item view type, and for some sections a different one when
 * the media is video. LayoutResolver turns that number into a HomeDisplayStyle through
 * HomeDisplayStyle.at, so the number and the style always come from the same table.
 */
package app.content

// Item view type for a section; some sections use a separate variant for video media.
fun layoutFor(sectionType: SectionType, mediaType: MediaType) = when (sectionType) {
    SectionType.CONTENT_SLIDE_BUTTON_TEXT -> 3
    SectionType.CONTENT_BUTTON_TEXT -> 24
    SectionType.CONTENT_BUTTON -> 23
    SectionType.CONTENT_TEXT -> 22
    SectionType.MAGAZINE_SET, SectionType.NEWSPAPER_SET -> 6
    SectionType.VIDEO_SLIDE -> 28
    // Only VIDEO changes the number: VIDEO_LIST with EBOOK gives 20, and with VIDEO it gives 41.
    SectionType.VIDEO_LIST, SectionType.CONTENT -> when (mediaType) {
        MediaType.VIDEO -> 41
        else -> 20
    }
    SectionType.CATEGORY_EBOOK, SectionType.NEW_CONTENT, SectionType.ALL_CONTENT, SectionType.RENTABLE -> 33
    SectionType.CATEGORY, SectionType.CATEGORIES, SectionType.CONTENT_SET -> when (mediaType) {
        MediaType.VIDEO -> 12
        else -> 11
    }
    SectionType.BANNER -> 18
    SectionType.BEST_SELLER -> 7
    // Each pair of sponsor types shares one number, so both members of a pair get the same display
    // style.
    SectionType.MAIN_SPONSOR, SectionType.ContentMainSponsored -> 31
    SectionType.SECONDARY_SPONSOR, SectionType.ContentSecondarySponsored -> 32
    SectionType.Content -> 51
    SectionType.ContentWithTitle -> 52
    SectionType.ContentWithRankTitle -> 53
    SectionType.ContentListWithRank -> 54
    SectionType.BannerSquare -> 55
    SectionType.BannerRectangle -> 56
    // This gives the same number as non-video CATEGORY but ignores mediaType, so a video
    // ContentCategory still gets 11, not 12.
    SectionType.ContentCategory -> 11
}

/** The display style of a section, from the number layoutFor gives. */
object LayoutResolver {
    fun layoutFor(sectionType: SectionType, mediaType: MediaType): HomeDisplayStyle =
        HomeDisplayStyle.at(app.content.layoutFor(sectionType, mediaType))

    /**
     * Same result as layoutFor, under a second name.
     */
    fun resolve(sectionType: SectionType, mediaType: MediaType): HomeDisplayStyle = layoutFor(sectionType, mediaType)
}
