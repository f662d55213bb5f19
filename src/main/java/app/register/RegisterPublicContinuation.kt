/*
 * Validates the registration draft on the main thread and, only if it passes, submits a public
 * registration and publishes the result. Validation marks the first failing field on the draft
 * through invalidField and sets loadingState to false; a passing draft sets loadingState to true,
 * which is the gate read after the main-thread block. The request goes to publicApi().register
 * with registerPublic as its first argument, and the response, parsed from the error body on
 * failure, is posted to clientResult.
 */
package app.register

import app.api.ApiClient
import app.belnotra.cacheEbookReaderBanner
import app.media.JsonParser
import app.media.StringUtils
import app.model.LoginFormModel
import app.model.MemberDataModel
import app.model.SessionPrefsWriter
import app.models.ResponseModel
import app.request.OtpRegisterRequestBody
import app.request.RegisterPublicRequestBody
import app.media.isValidPassword
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisterPublicContinuation(
    private val viewModel: RegisterViewModel,
    private val otpPage2Step: OtpRegisterRequestBody.Location2?,
    private val mailReader: String,
    private val registerPublic: String,
    private val otpPage1Step: Boolean
) {
    suspend fun invokeSuspend() {
        // profileAdded is raised before the checks and lowered again by every failing branch and
        // by the finally block.
        withContext(Dispatchers.Main) {
            viewModel.profileAdded.value = true

            val draft = viewModel.profileDraft.value
            if (draft != null) {
                when {
                    // Checks run in order and only the first failure is recorded, so invalidField
                    // values 0 to 4 mark name, surname, staff id, password and username, with both
                    // username cases using 4.
                    draft.name.trim().length == Integer.valueOf(0) -> {
                        draft.invalidField = 0
                        viewModel.profileAdded.value = false
                        viewModel.loadingState.value = false
                    }
                    draft.surname.trim().length == Integer.valueOf(0) -> {
                        draft.invalidField = Integer.valueOf(1)
                        viewModel.profileAdded.value = false
                        viewModel.loadingState.value = false
                    }
                    draft.staffId.trim().isEmpty() && viewModel.staffIdEnabled -> {
                        draft.invalidField = Integer.valueOf(2)
                        viewModel.profileAdded.value = false
                        viewModel.loadingState.value = false
                    }
                    !draft.password.isValidPassword() -> {
                        draft.invalidField = Integer.valueOf(3)
                        viewModel.profileAdded.value = false
                        viewModel.loadingState.value = false
                    }
                    // When otpPage1Step is set, the username must look like an email address or a
                    // phone number.
                    otpPage1Step && !StringUtils.isEmailAddress(draft.username) && !StringUtils.isPhoneNumber(draft.username) -> {
                        draft.invalidField = Integer.valueOf(4)
                        viewModel.profileAdded.value = false
                        viewModel.loadingState.value = false
                    }
                    // Without otpPage1Step a phone-number username is rejected; an email or any
                    // other form passes this check.
                    StringUtils.isPhoneNumber(draft.username) && !otpPage1Step -> {
                        draft.invalidField = Integer.valueOf(4)
                        viewModel.profileAdded.value = false
                        viewModel.loadingState.value = false
                    }
                    else -> {
                        viewModel.loadingState.value = true
                    }
                }
            }

            // A missing draft is replaced with a fresh LoginFormModel and the flow stops, since
            // loadingState becomes false.
            if (draft == null) {
                viewModel.profileDraft.value = LoginFormModel()
                viewModel.loadingState.value = false
                viewModel.profileAdded.value = false
            }
        }

        if (viewModel.loadingState.value != true) {
            return
        }

        var response = ResponseModel<MemberDataModel>()
        // The draft is non-null here because a null draft leaves loadingState false and returns
        // above.
        val draft = viewModel.profileDraft.value!!
        try {
            // Location coordinates come from otpPage2Step and are null when it is absent.
            val registerRequest = RegisterPublicRequestBody(
                draft.surname,
                draft.username,
                draft.name,
                mailReader,
                draft.password,
                if (viewModel.staffIdEnabled) draft.staffId else null,
                otpPage2Step?.latitude,
                otpPage2Step?.longitude
            )
            val apiResponse = ApiClient.publicApi().register(registerPublic, registerRequest)
            if (apiResponse.isSuccessful) {
                val result = apiResponse.body()!!
                result.data?.let { SessionPrefsWriter.saveSession(it) }
                viewModel.cacheEbookReaderBanner()
                response = result
            } else apiResponse.errorBody()?.let {
                response = JsonParser.parseResponse(it.charStream()) ?: response
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            response.message = e.message
        } finally {
            // The result is always published on the main thread, also after a failure
            withContext(Dispatchers.Main) {
                viewModel.profileAdded.value = false
                viewModel.clientResult.value = response
            }
        }
    }
}
