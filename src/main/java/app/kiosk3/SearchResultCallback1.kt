/*
 * Hands a SearchModel from a search callback straight to the fragment's bindSearchResults.
 */
package app.kiosk3

import app.library.model.SearchModel

class SearchResultCallback1(private val fragment: KioskSearchFragment) : Function1<SearchModel, Unit> {
    override fun invoke(result: SearchModel) {
        fragment.bindSearchResults(result)
    }
}
