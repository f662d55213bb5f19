/*
 * Resets the view model's contents result to null without suspending anywhere.
 */
package app.contents

suspend fun clearContentsCoroutine(viewModel: ContentListViewModel) {
    viewModel.contentsResult.value = null
}
