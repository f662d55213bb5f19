/*
 * Each constant ties an adapter view type to the index that layoutFor produces, and at() turns
 * such an index back into a constant. The adapters match displayType against the constant's name,
 * so the names must stay equal to the strings the backend sends. Declaration order matters only to
 * at().
 */
package app.content

/**
 * Home-section display styles. The name is the displayType string the home adapters match;
 * viewType is the adapter view type it selects (10 is the default book layout). position is the
 * number layoutFor gives for the style, 0 for styles it never gives.
 */
enum class HomeDisplayStyle(val viewType: Int, val position: Int = 0) {
    /**
     * Renaming a constant changes asRouteString and breaks matching for that displayType. Every
     * non-zero position is distinct, so at(n) is unambiguous for those values.
     */
    STYLE_BOOK(10, 20),
    STYLE_FAVOURITE_BOOK(40, 3),
    STYLE_FAVOURITE_BOOK_TEXT(43, 22),
    STYLE_FAVOURITE_BOOK_BUTTON(44, 23),
    STYLE_FAVOURITE_BOOK_ALL(45, 24),
    STYLE_POPULAR(2, 7),
    STYLE_LEGACY_POPULAR(6),
    STYLE_MAGAZINE_SET(5, 6),
    STYLE_CATEGORY_BOOK(20, 11),
    STYLE_CATEGORY_VIDEO(21, 12),
    STYLE_CATEGORY_AUDIO_BOOK(22),
    STYLE_CATEGORY_MAGAZINE(23),
    STYLE_CATEGORY_BOOK_GRID(24, 33),
    STYLE_LEGACY_BANNER_INDICATOR(30, 18),
    STYLE_BANNER_SQUARE(31),
    STYLE_BANNER_SQUARE_NO_SLIDE(32),
    STYLE_SLIDE_VIDEO_LARGE(53, 28),
    STYLE_SLIDE_RELATED_BOOK(54),
    STYLE_SLIDE_RELATED_VIDEO(55, 41),
    STYLE_SLIDE_SPONSOR_LARGE(56, 31),
    STYLE_SLIDE_SPONSOR_SMALL(57, 32),
    STYLE_SLIDE_LEGACY_BOOK_TITLE(58),
    STYLE_SLIDE_SUBCATEGORY(111),
    STYLE_LICENSE_BOOK(60),
    STYLE_LICENSE_VIDEO(61),
    STYLE_LICENSE_MAGAZINE(62),
    STYLE_LICENSE_AUDIOBOOK(63),
    STYLE_SEARCH_RESULT_BOOK(91),
    STYLE_SEARCH_RESULT_VIDEO(92),
    STYLE_SEARCH_RESULT_AUDIO_BOOK(93),
    STYLE_SEARCH_RESULT_CREATOR(95),
    STYLE_SEARCH_RESULT_TAG(96),
    CONTENT(100, 51),
    CONTENT_WITH_TITLE(101, 52),
    CONTENT_WITH_RANK_TITLE(102, 53),
    CONTENT_LIST_WITH_RANK(106, 54),
    BANNER_SQUARE(109, 55),
    BANNER_RECTANGLE(110, 56);

    /** The displayType string a SectionItem carries for this style. */
    fun asRouteString(): String = name

    /**
     * at scans values() in declaration order on every call. at(20) gives STYLE_BOOK; at(0) gives
     * STYLE_LEGACY_POPULAR, the first constant left at the default; at(99) throws.
     */
    companion object {
        /** The style layoutFor numbers n; an unknown n throws IllegalArgumentException. */
        fun at(n: Int): HomeDisplayStyle = values().firstOrNull { it.position == n }
            ?: throw IllegalArgumentException("No display style at $n")
    }
}
