/*
 * Renaming a constant also changes its lowercased stored form.
 */
package app.reading3

/** Reading direction: paged (horizontal) or scrolling (vertical); stored lowercased. */
enum class Orientation {
    Horizontal,
    Vertical
}
