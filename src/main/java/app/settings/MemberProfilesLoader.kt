/*
 * Loads member profiles: it sets loading on the main thread, calls the profiles endpoint, and
 * publishes the result to nextState before clearing loading, even when the call fails. An error
 * response is parsed from its body into the same model type.
 */
package app.settings

import api.response.GetMemberProfilesResponseModel
import app.progress.createApi
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SettingsViewModel.getMemberProfiles() {


        withContext(Dispatchers.Main){
            loading.value = true
        }

        var response = GetMemberProfilesResponseModel()
        try {
            val api = createApi()
            val networkResponse = api.getProfiles()
            if (networkResponse.isSuccessful){
                // An empty success body makes !! throw, so the catch path stores the exception
                // message on the default model instead.
                response = networkResponse.body()!!
            }else {
                val errorBody = networkResponse.errorBody()
                if (errorBody != null) {
                    response =  Gson().fromJson(errorBody.charStream(), GetMemberProfilesResponseModel::class.java)
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
            response.message = ex.message
        } finally {
            withContext(Dispatchers.Main) {
                nextState.value = response
                loading.value = false
            }
        }

}
