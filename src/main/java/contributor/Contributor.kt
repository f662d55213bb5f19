/*
 * Holds one credit row whose derived properties rename fields for the list code and pass nulls
 * straight through.
 */
package contributor

/**
 * One row of a content's credits (author, publisher, content pool). Rows of one group share
 * subtitle; only clickable rows use the single-line layout and react to taps.
 */
data class Contributor(
    val name: String?,
    val id: String?,
    val isClickable: Boolean?,
    val isPrimary: Boolean?,
    val typeLabel: String?,
    val subtitle: String?
) {
    /**
     * A null isClickable gives null here, not false, so callers choose the layout for that case.
     */
    val isSingleLine: Boolean? get() = isClickable

    val label: String? get() = typeLabel

    val group: String? get() = subtitle
}
