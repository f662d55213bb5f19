/*
 * Sets the loading flag; the writer listing runs it on the main thread.
 */
package app.contents

class ShowLoadingCoroutine constructor(
    private val viewModel: ContentListViewModel,
) {

    suspend operator fun invoke() {
        viewModel.isLoading.value = true
    }
}
