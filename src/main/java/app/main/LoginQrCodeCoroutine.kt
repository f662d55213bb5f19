/*
 * Runs the QR sign-in as one suspend call: it turns the loading flag on, posts the scanned token
 * with the device's coordinates, and on acceptance stores the session and caches the e-book reader
 * banner. The finally block posts the outcome on every path. The network call and error parsing
 * run on the caller's dispatcher; only the view-model writes switch to Dispatchers.Main.
 */
package app.main

import android.location.Location
import app.api.ApiClient
import app.belnotra.cacheEbookReaderBanner
import app.media.JsonParser
import app.model.MemberDataModel
import app.model.QrLoginLocation
import app.model.saveSession
import app.models.ResponseModel
import app.request.SignInQrCodeRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Signs in to the library of a scanned QR code from the main screen. The result goes to
 * refreshEvent with isPremium set, so a success restarts the main screen in that library.
 */
suspend fun LoginQrCodeCoroutine(qrToken: String, location: Location, vm: MainViewModel) {
    // Set on the main thread before any network work, so the spinner shows during the request.
    withContext(Dispatchers.Main) { vm.loading.value = true }
    // An empty response is the fallback, so a thrown call or an unparseable error body still posts
    // something.
    var outcome: ResponseModel<MemberDataModel> = ResponseModel()
    try {
        val request = SignInQrCodeRequestBody(
            token = qrToken,
            location = QrLoginLocation(latitude = location.latitude, longitude = location.longitude),
            registerData = null
        )
        val response = ApiClient.signinApi().validateQrcode(request)
        if (response.isSuccessful) {
            outcome = response.body()!!
            // The session is stored only when the response carries member data.
            outcome.data?.saveSession()
            vm.cacheEbookReaderBanner()
        } else {
            // The error body is read as the same ResponseModel shape; if parsing gives null, the
            // empty fallback stays.
            response.errorBody()?.let { JsonParser.parseResponse<MemberDataModel>(it.charStream())?.let { r -> outcome = r } }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        // The exception's message becomes the posted message.
        outcome.message = e.message
    } finally {
        withContext(Dispatchers.Main) {
            vm.loading.value = false
            // isPremium is set to true on success and failure alike, just before the result is
            // posted.
            vm.isPremium.value = true
            vm.refreshEvent.value = outcome
        }
    }
}
