package app.search

import api.response.SearchContentsResponseModel
import app.content2.ContentModel

// Shows the results of the "Free" tab only for the first response.
class FreeSearchResultCallback(private val viewModel: SearchResultTabFragment) : Function1<SearchContentsResponseModel?, Unit> {
    override fun invoke(model: SearchContentsResponseModel?) {
        // Runs only before loadedFlag is set and while the tab is "Free"; a null response or null
        // contents leaves the flag unset.
        if (!viewModel.loadedFlag && viewModel.licenseType == "Free" && model != null) {
            model.data?.contents?.let { list ->
                // Copy the non-null items into a new list.
                viewModel.results = list.filterNotNull().toMutableList() as ArrayList<ContentModel>
                viewModel.loadedFlag = true
                viewModel.searchResultAdapter.setResults(viewModel.results!!)
            }
        }
    }
}
