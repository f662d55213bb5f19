/*
 * Builds a client preview model from the client's theme plus its homepage lists. The view model's
 * loading flag is raised before the requests and cleared at the end. A failed theme request only
 * leaves the model null; the lists are still loaded, and the possibly null model is posted to
 * resetEvent.
 */
package app.register

import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient
import androidx.lifecycle.viewModelScope
import api.response.ClientThemeResponse
import app.model.MemberDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThemePreviewLoader(
    private val viewModel: RegisterViewModel,
    private val clientId: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Invoking ignores the given scope and simply runs load.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        load()
    }


    suspend fun load() {
        withContext(Dispatchers.Main) {
            viewModel.loadingState.value = true
        }

        var themeModel: MemberDataModel? = null

        try {
            val response = ApiClient.publicApi().getTheme(clientId)
            if (response.isSuccessful) {
                val theme = (response.body() as ClientThemeResponse?)
                    ?.data
                    ?.theme
                if (theme != null) {
                    // Only the client theme is set here, and the preview fields are filled in
                    // after the lists load.
                    themeModel = MemberDataModel(client = MemberDataModel.Client(theme), devices = null, memberUID = null, clients = null, previewBanner = null, previewData = null)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        RegisterViewModel.loadClients(viewModel, clientId) {
            val banners = viewModel.clientList.value?.let { ArrayList(it) }
            val staff = viewModel.staffList.value?.let { ArrayList(it) }

            themeModel?.apply {
                // Empty lists are stored as null, the same as missing ones.
                previewBanner = banners?.takeIf { it.isNotEmpty() }
                previewData = staff?.takeIf { it.isNotEmpty() }
            }

            // Both state updates are launched on the main dispatcher in viewModelScope, whichever
            // thread runs this callback.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.loadingState.value = false
                viewModel.resetEvent.value = themeModel
            }
        }
    }
}
