/*
 * Resets all three search result lists in the view model to null.
 */
package app.search

class ClearSearchResultCoroutine(private val viewModel: SearchViewModel) {
    suspend fun invoke() {
        viewModel.allResults.value = null
        viewModel.freeResults.value = null
        viewModel.privateResults.value = null
    }
}
