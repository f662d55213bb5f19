/*
 * Sets the history loading flag; LiveData.value requires the main thread.
 */
package app.history

class ListHistoryLoadingLambda(private val viewModel: HistoryViewModel) {
    fun run() {
        viewModel.isLoading.value = true
    }
}
