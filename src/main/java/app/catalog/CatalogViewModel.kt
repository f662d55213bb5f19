/*
 * Loads a list of catalog polls, or the contents of one catalog, from the catalog API on the IO
 * dispatcher and publishes each result through LiveData on the main thread. Both loads share the
 * isLoading flag, so a call made while it is true returns at once. A failed call still posts a
 * ResponseModel, holding either the parsed error body or the exception message.
 */
package app.catalog

import app.api.ApiClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.JsonParser
import app.model.CatalogPollsModel
import app.model.CatalogPollsModel.CatalogPoll
import app.models.ResponseModel
import app.models.StatusResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CatalogViewModel : ViewModel() {
  val isLoading = MutableLiveData(false)
  val isSubmitting = MutableLiveData(false)
  val isDownloading = MutableLiveData(false)
  val isInitial = MutableLiveData(true)
  val selectionValid = MutableLiveData<Boolean>()
  val polls = MutableLiveData<ResponseModel<CatalogPollsModel>?>()
  val pollDetails = MutableLiveData<ResponseModel<CatalogPoll>?>()
  val pollContents = MutableLiveData<ResponseModel<CatalogPoll>?>()
  val messages = MutableLiveData<StatusResponse>()

  fun getCatalogPollContents(cid: String, isVoted: Boolean) {
    if (isLoading.value == true) return
    viewModelScope.launch(Dispatchers.IO) {
      withContext(Dispatchers.Main) { isLoading.value = true }
      var resp = ResponseModel<CatalogPoll>()
      try {
        val response = ApiClient.catalogApi().getCatalogContentsPage(cid, null, 48)
        if (response.isSuccessful) {
          // A successful response with an empty body throws here; the catch then records the
          // exception message.
          resp = response.body()!!
        } else {
          response.errorBody()?.also { JsonParser.parseResponse<CatalogPoll>(it.charStream())?.let { r -> resp = r } }
        }
      } catch (t: Throwable) {
        t.printStackTrace()
        resp.message = t.message
      } finally {
        withContext(Dispatchers.Main) {
          // pollContents is reset to a poll holding only the returned lastEvaluatedKey, or null on
          // failure, before pollDetails is posted.
          pollContents.value = ResponseModel(data = CatalogPoll(lastEvaluatedKey = resp.data?.lastEvaluatedKey))
          isLoading.value = false
          // When data is present, it and each content item are stamped with the caller's cid, and
          // the poll gets the isVoted flag.
          resp.data?.apply {
            this.isVoted = isVoted
            catalogId = cid
            contents?.forEach { it.catalogId = cid }
          }
          pollDetails.value = resp
        }
      }
    }
  }

  /**
   * Follows the same load, parse and post sequence as getCatalogPollContents, but posts the whole
   * response to polls.
   */
  fun listCatalogPolls() {
    if (isLoading.value == true) return
    viewModelScope.launch(Dispatchers.IO) {
      withContext(Dispatchers.Main) { isLoading.value = true }
      var resp = ResponseModel<CatalogPollsModel>()
      try {
        val response = ApiClient.catalogApi().getCatalogsPoll()
        if (response.isSuccessful) {
          resp = response.body()!!
        } else {
          response.errorBody()?.also { JsonParser.parseResponse<CatalogPollsModel>(it.charStream())?.let { r -> resp = r } }
        }
      } catch (t: Throwable) {
        t.printStackTrace()
        resp.message = t.message
      } finally {
        withContext(Dispatchers.Main) {
          isLoading.value = false
          polls.value = resp
        }
      }
    }
  }
}
