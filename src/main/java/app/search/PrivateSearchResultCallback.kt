package app.search

import api.response.SearchContentsResponseModel
import app.content2.ContentModel

// Shows the results of the "Private" tab only for the first response.
class PrivateSearchResultCallback(private val viewModel: SearchResultTabFragment) : Function1<SearchContentsResponseModel?, Unit> {
    override fun invoke(model: SearchContentsResponseModel?) {
        // Runs only before loadedPrivate is set and while the tab is "Private"; a null response or
        // null contents leaves the flag unset.
        if (!viewModel.loadedPrivate && viewModel.licenseType == "Private" && model != null) {
            model.data?.contents?.let { list ->
                // Copy the non-null items into a new list.
                viewModel.results = list.filterNotNull().toMutableList() as ArrayList<ContentModel>
                viewModel.loadedPrivate = true
                viewModel.searchResultAdapter.setResults(viewModel.results!!)
            }
        }
    }
}
