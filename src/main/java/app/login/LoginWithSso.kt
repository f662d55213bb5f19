/*
 * Chooses between two sign-in paths. A non-empty access token goes to loginWithSsoJob and returns.
 * Otherwise the form is filled from the e-mail and password, with null read as empty, and the view
 * model logs in.
 */
package app.login

import app.model.LoginFormModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Signs in again after the device list was trimmed: with the SSO access token through
 * signin/sso, else with the e-mail and password through signin/password.
 */
internal suspend fun loginWithSso(
    accessToken: String?,
    email: String?,
    password: String?,
    viewModel: LoginViewModel,
) {
    if (!accessToken.isNullOrEmpty()) {
        loginWithSsoJob(accessToken, accessToken, "", null, viewModel)
        return
    }
    // State is set on the main thread before login() is called, so the form and the loading flag
    // are in place when it starts.
    withContext(Dispatchers.Main) {
        viewModel.loginRequestState.value = LoginFormModel(email.orEmpty(), password.orEmpty())
        viewModel.isLoading.value = true
    }
    viewModel.login()
}
