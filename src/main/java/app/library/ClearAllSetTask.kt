/*
 * Clears the view model's overview map and sections by nulling both.
 */
package app.library

class ClearAllSetTask(
    private val viewModel: LibraryViewModel
) {
    fun run() {
        viewModel.overviewMap.value = null
        viewModel.overviewSections.value = null
    }
}
