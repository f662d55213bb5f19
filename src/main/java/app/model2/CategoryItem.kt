/*
 * Holds the optional fields of a category entry, each defaulting to null so any subset can be
 * given.
 */
package app.model2

data class CategoryItem(
    val contentType: String? = null,
    val coverImage: String? = null,
    val categoryId: String? = null,
    val categoryName: String? = null,
    @JvmField val subcategoryId: String? = null,
    val subcategoryName: String? = null,
    val setId: String? = null,
    val licenseType: String? = null,
    val setType: String? = null,
)
