/*
 * Clears the loading flag and publishes the history result, which may be null.
 */
package app.history

import api.response.ListHistoryResponse

class ListHistoryResultLambda(private val viewModel: HistoryViewModel, private val resultModel: ListHistoryResponse?) {
    fun run() {
        viewModel.isLoading.value = false
        viewModel.historyItems.value = resultModel
    }
}
