/*
 * Single is the only mode, so its lowercased name is the only value ever stored.
 */
package app.reading3

/** Page layout of the reader; stored lowercased. */
enum class PageMode {
    Single
}
