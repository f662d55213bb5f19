/*
 * Fetches notification menu data and, only when the result's status is true, copies the sponsored
 * flag, survey URL and notification list into the view model on the main thread. No loading flag
 * is touched, and a failed call leaves all state as it was.
 */
package app.settings

import api.response.NotificationMenuResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SettingsViewModel.getNotificationOnMenu() {
        
        var response = NotificationMenuResponse()
        try {
            val api = app.progress.createApi()
            val networkResponse = api.getNotifications()
            if (networkResponse.isSuccessful){
                response = networkResponse.body()!!
            }else {
                val errorBody = networkResponse.errorBody()
                if (errorBody != null) {
                    response =  Gson().fromJson(errorBody.charStream(), NotificationMenuResponse::class.java)
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
            response.message = ex.message
        } finally {
            if(response.status == true) {
                withContext(Dispatchers.Main) {
                    // A missing data block or a missing flag both give false.
                    isBusy = (response.data?.sponsoredClient)?:false
                    pendingTitle = response.data?.userSurveyUrl
                    // The list is replaced only when notifications is non-null, so a null list
                    // keeps the previous items.
                    response.data?.notifications?.let { waitingItems.value = it.toMutableList() }

                }
            }
        }

}
