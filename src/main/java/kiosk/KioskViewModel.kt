/*
 * Keeps the kiosk screen's state: a pagination cursor for each content type, LiveData status flags
 * and result holders. Work runs in viewModelScope on the IO dispatcher, mostly through loader
 * classes that receive this view model. listPublisherContents makes its request directly. It sets
 * loading, sends lastKeyEbook as the cursor, stores the next cursor and invokes the callback, with
 * the last three done on Main. clearAllLastEvaluatedKey resets every cursor so the next requests
 * go out without a cursor.
 */
package kiosk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.CategoriesResponse
import api.response.ContentsPage
import api.response.ListOverviewsResponse
import api.response.ListOverviewsResponse2
import app.content.LicenseType
import app.content2.ContentModel
import app.library.model.ClientPageData
import app.library.model.DashboardPageData
import app.library.model.SearchKeywordModel
import app.media.JsonParser
import app.models.ResponseModel
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class KioskViewModel : ViewModel() {

    /**
     * Pagination cursors, one per content type. listPublisherContents sends lastKeyEbook and then
     * overwrites it with the page's lastEvaluatedKey.
     */
    var lastKeyBook: String? = null
    var lastKeyEbook: String? = null
    var lastKeyMagazine: String? = null
    var lastKeyNewspaper: String? = null
    var lastKeyAudio: String? = null
    var lastKeyVideo: String? = null
    var lastKeyComic: String? = null
    var lastKeyPodcast: String? = null
    var lastKeyBackup: String? = null

    /**
     * Flags start as false rather than null, so observers get a defined value before any load.
     * listPublisherContents sets loading to true during its request.
     */
    val loading = MutableLiveData<Boolean?>().apply { value = false }
    val inProgress = MutableLiveData<Boolean?>().apply { value = false }
    val refreshing = MutableLiveData<Boolean?>().apply { value = false }
    val saving = MutableLiveData<Boolean?>().apply { value = false }
    val homeSections = MutableLiveData<ListOverviewsResponse?>()
    val bookResults = MutableLiveData<ListOverviewsResponse?>()
    val contentState = MutableLiveData<ListOverviewsResponse2?>()
    val enabled = MutableLiveData<Boolean?>().apply { value = false }
    val visible = MutableLiveData<Boolean?>().apply { value = false }
    val bookList = MutableLiveData<ResponseModel<DashboardPageData>?>()
    val ebookList = MutableLiveData<ResponseModel<ClientPageData>?>()
    val magazineList = MutableLiveData<ResponseModel<CategoriesResponse>?>()
    val newspaperList = MutableLiveData<ResponseModel<CategoriesResponse>?>()
    val comicList = MutableLiveData<ResponseModel<SearchKeywordModel>?>()

    companion object {

        // Static entry point that takes the view model explicitly. It runs
        // ListCategoryContentsLoader on IO within viewModelScope, so the work is cancelled when
        // the view model is cleared.
        fun loadItem(viewModel: KioskViewModel, state: Int, callback: (ResponseModel<ContentsPage>) -> Unit) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                ListCategoryContentsLoader(state, null, null, null, viewModel, callback).execute()
            }
        }
    }

    fun clearAllLastEvaluatedKey() {
        // The reset is posted to Main, the same thread where listPublisherContents writes
        // lastKeyEbook, so the two writes never race. The reset may take effect only after this
        // call returns.
        viewModelScope.launch(Dispatchers.Main){
            lastKeyBook = null
            lastKeyEbook = null
            lastKeyMagazine = null
            lastKeyNewspaper = null
            lastKeyAudio = null
            lastKeyVideo = null
            lastKeyComic = null
            lastKeyPodcast = null
            lastKeyBackup = null
        }
    }

    /**
     * Delegates to the package-level backupLastEvaluatedKey, passing this view model.
     */
    fun backupLastEvaluatedKey(lastEvaluatedKey: String) = kiosk.backupLastEvaluatedKey(this, lastEvaluatedKey)

    fun clearBackupKey() {
        // No dispatcher is given, so this runs on viewModelScope's default,
        // Dispatchers.Main.immediate.
        viewModelScope.launch { clearBackupKeyAction(this@KioskViewModel) }
    }

    fun listTrendContents(type: Int?, titleLike: String?, instock: Boolean?, onResponse: ((ResponseModel<ContentsPage>) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) { kiosk.listTrendContents(type, titleLike, instock, this@KioskViewModel, onResponse) }
    }

    fun loadRentableContents(pageNumber: Int?, filter: String?, rentableOnly: Boolean?, callback: ((ResponseModel<ContentsPage>) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) { RentableContentsLoader(pageNumber, filter, rentableOnly, this@KioskViewModel, callback).load() }
    }

    fun loadContentByType(ebookId: String, contentType: String?, licenseType: LicenseType, onResult: (ContentModel) -> Unit) {
        // Only "magazine" and "ebook" load anything. For any other or null contentType, onResult
        // is never called. RENT and FREE have their own loaders, and every other license type goes
        // through EbookDetailsTask.
        if (contentType in setOf("magazine", "ebook")) {
            when (licenseType) {
                LicenseType.RENT -> viewModelScope.launch(Dispatchers.IO) { EbookDetailsLoader(licenseType, ebookId, this@KioskViewModel, onResult).load() }
                LicenseType.FREE -> viewModelScope.launch(Dispatchers.IO) { FreeEbookDetailsLoader(licenseType, ebookId, this@KioskViewModel, onResult).load() }
                else -> viewModelScope.launch(Dispatchers.IO) { EbookDetailsTask(licenseType, ebookId, this@KioskViewModel, onResult).run() }
            }
        }
    }

    fun listPublisherContents(
        publisherId: String?,
        page: Int?,
        keyword: String?,
        featured: Boolean?,
        newRelease: Boolean?,
        callback: ((ResponseModel<ContentsPage>?) -> Unit)?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // LiveData.value may only be set on the main thread, so this switches to Main first.
            withContext(Dispatchers.Main) { loading.value = true }
            // Starts as an empty model so the callback always gets a non-null result. When the
            // request throws, only its message is filled in.
            var result = ResponseModel<ContentsPage>()
            try {
                // Requests 48 "ebook" items per page, continuing from lastKeyEbook.
                val response: Response<ResponseModel<ContentsPage>> = AppUtils.createApiService().getPublisherContents(publisherId, "ebook", page, keyword, featured, newRelease, 48, lastKeyEbook)
                if (response.isSuccessful) {
                    // A successful response with an empty body throws here and is handled by the
                    // catch.
                    result = response.body()!!
                } else response.errorBody()?.let { body ->
                    val errorResult: ResponseModel<ContentsPage>? = JsonParser.parseResponse(body.charStream())
                    if (errorResult != null) result = errorResult
                }
            } catch (error: Throwable) {
                error.printStackTrace()
                result.message = error.message
            } finally {
                // This runs on success, failure or exception. Example: a page returning
                // lastEvaluatedKey "k2" makes the next call send "k2", while a thrown error leaves
                // data null and resets the cursor to null.
                withContext(Dispatchers.Main) {
                    lastKeyEbook = result.data?.lastEvaluatedKey
                    loading.value = false
                    callback?.invoke(result)
                }
            }
        }
    }
}
