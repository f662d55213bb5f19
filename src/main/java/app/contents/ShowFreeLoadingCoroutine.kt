/*
 * Sets the loading flag; the free listing runs it on the main thread.
 */
package app.contents

class ShowFreeLoadingCoroutine constructor(
    private val viewModel: ContentListViewModel,
) {

    suspend operator fun invoke() {
        viewModel.isLoading.value = true
    }
}
