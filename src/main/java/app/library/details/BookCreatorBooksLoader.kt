/*
 * Fetches a creator's books through the store API and hands the result to the details view model,
 * with its loading flag raised on the main thread during the call. Invoking the object as a
 * suspend function runs load, so it can be passed wherever a suspend block taking a scope is
 * expected.
 */
package app.library.details

import kotlinx.coroutines.CoroutineScope
import api.response.GetBooksResponse
import app.api.ApiClient
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class BookCreatorBooksLoader(private val viewModel: BookDetailsViewModel, private val creatorId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        load()
    }

    suspend fun load(){
        withContext(Dispatchers.Main){ viewModel.loading.value = true }
        var httpResponse:Response<GetBooksResponse>
        var response = GetBooksResponse()
        try{
            httpResponse = ApiClient.storeApi().getPrivateCreator(creatorId, lastEvaluatedKey = null)
            if(httpResponse.isSuccessful){
                response = httpResponse.body()!!
            }else{
                httpResponse.errorBody()?.charStream()?.let{
                    // A non-success body is parsed as the same response type, so server error
                    // messages reach the UI; with no error body the default empty response is
                    // kept.
                    response = Gson().fromJson(it, GetBooksResponse::class.java)
                }
            }
        }catch (e:Throwable){
            e.printStackTrace()
            // Any failure, including the non-null assertion on a missing success body, is recorded
            // as the message on whichever response is held at that point.
            response.message = e.message
        }finally{
            // Runs on every path, so the loading flag is always cleared and pendingState always
            // receives a response.
            withContext(Dispatchers.Main){
                viewModel.loading.value = false
                viewModel.pendingState.value = response
            }
        }
    }
}
