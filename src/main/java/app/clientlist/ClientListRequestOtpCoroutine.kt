/*
 * Requests a registration OTP for a phone number from the given url and passes the outcome to the
 * view model on the main thread. The loading flag is raised first. The request body carries the
 * phone number, a location built from the coordinates, and null in its third field. A success
 * body, a parsed error body, or an empty model holding the exception message is delivered from the
 * finally block.
 */
package app.clientlist

import app.api.ApiClient
import api.response.OtpRegisterResponseModel
import app.request.OtpRegisterRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class ClientListRequestOtpCoroutine(
    private val latitude: Double,
    private val longitude: Double,
    private val url: String,
    private val phoneNumber: String,
    private val viewModel: ClientListViewModel2,
    private val forRegister: Boolean
) {
    suspend fun run() {

        withContext(Dispatchers.Main) {
            RequestOtpSuccessCoroutine(viewModel).run()
        }

        var location: OtpRegisterRequestBody.Location2? = null
        // Location is sent unless both coordinates are zero; for example, (10.5, -74.0)
        // sends a location.
        if (latitude != 0.0 || longitude != 0.0) {
            location = OtpRegisterRequestBody.Location2(latitude, longitude)
        }

        // It starts as an empty model, so a failed call or a missing error body still yields a
        // response to deliver.
        var response: OtpRegisterResponseModel = OtpRegisterResponseModel()

        try {
            val responseObj: Response<OtpRegisterResponseModel> =
                ApiClient.publicApi().requestRegister(
                    url,
                    OtpRegisterRequestBody(
                        phoneNumber,
                        location,
                        null
                    )
                )
            if (responseObj.isSuccessful()) {
                response = responseObj.body()!!
            } else {
                val errorBody = responseObj.errorBody()
                if (errorBody != null) {
                    response = errorBody.let {
                        Gson().fromJson(
                            it.charStream(),
                            OtpRegisterResponseModel::class.java
                        )
                    }
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            response.message = throwable.message
        } finally {
            withContext(Dispatchers.Main) {
                // The same location object is passed on, so the result step can tag it with the
                // register flag and url.
                RequestOtpResultCoroutine(location, forRegister, url, response, viewModel).run()
            }
        }
    }
}
