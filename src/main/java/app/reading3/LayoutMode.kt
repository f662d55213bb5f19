/*
 * Reordering these constants changes which theme a stored index selects.
 */
package app.reading3

/** Reader colour themes, in the order of the reader's appearance index. */
enum class LayoutMode {
    Normal,
    Sepia,
    Blue,
    Dark
}
