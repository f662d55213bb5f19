/*
 * Declares one callback that receives the text of a changed search keyword.
 */
package app.search

interface SearchCallback {
    fun onKeywordChanged(text: String)
}
