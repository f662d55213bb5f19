/*
 * Describes one row of sectioned content: a title, typed items, and string style and type labels
 * with defaults where unset.
 */
package app.model2

data class SectionItem<T>(
    val sectionTitle: String,
    val sectionData: List<T>,
    val sectionType: String = "STYLE_BOOK",
    var displayType: String = "STYLE_BOOK",
    val segmentType: String = "CATEGORY_CONTENT",
    val sectionSubtitle: String? = null,
    val homeSetId: String? = null,
    val categoryId: String? = null,
    val subcategoryId: String? = null,
    val searchKey: String? = null,
    val isFromBanner: Boolean = false,
    val licenseType: String = "RENT",
    val fontId: Int? = 0
)
