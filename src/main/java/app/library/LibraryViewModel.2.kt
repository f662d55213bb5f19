/*
 * Holds state as LiveData fields and fills them from network calls launched in viewModelScope,
 * mostly on Dispatchers.IO. Several loaders share one shape: return early on an empty bearer
 * token, an unverified user or a loading flag that already reads true; post a Start step on Main;
 * call the API; fold a success body, a Gson-parsed error body or a caught Throwable into one
 * response model; then post a Finish step on Main. listCategories and listClientCategorySection
 * chain more fetches off a successful result. The other entry points pass this view model to
 * loader, continuation and task objects.
 */
package app.library

import app.api.ApiClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.CategorySectionResponseModel
import api.response.ClientCategoryResponse
import api.response.ClientContentsResponseModel
import api.response.ContentsPage
import api.response.ContentsResponse
import api.response.CustomHomeResponse
import api.response.GetCategoryResponse
import api.response.ListAllSetsResponseModel
import api.response.ListCategoriesResponse
import api.response.ListClientOverviewsResponse
import api.response.ListSetContentsResponse
import app.catalog.DisplayStyle
import app.files.SessionUtils
import app.models.ResponseModel
import app.session.SessionPrefs
import app.util.Checks as ApiProvider
import app.util.initEmptyList
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every coroutine here is launched in viewModelScope, so all pending fetches are cancelled
 * together when the view model is cleared.
 */
class LibraryViewModel : ViewModel() {

    val isReady = MutableLiveData<Boolean>().apply { value = false }
    val isFreeSectionLoading = DisplayStyle.liveDataOf(false)
    val isOverviewLoading = DisplayStyle.liveDataOf(false)
    val isCustomHomeLoading = DisplayStyle.liveDataOf(false)
    val isRentLoading = DisplayStyle.liveDataOf(false)
    val isSectionLoading = DisplayStyle.liveDataOf(false)
    val isCategoryLoading = DisplayStyle.liveDataOf(false)
    val isClientCategoryLoading = DisplayStyle.liveDataOf(false)
    val isDownloading = MutableLiveData<Boolean>().apply { value = false }
    val isOverviewsLoading = MutableLiveData<Boolean>().apply { value = false }
    val isFreeLoading = MutableLiveData<Boolean>().apply { value = false }
    val isSyncing = DisplayStyle.liveDataOf(false)
    val messageEvent = MutableLiveData<ResponseModel<ClientContentsResponseModel>>()
    /**
     * The cache and the four status maps, all keyed by String, start as empty mutable maps rather
     * than null.
     */
    val cachedSections = MutableLiveData<MutableMap<String, ClientCategoryResponse>>().apply { value = mutableMapOf() }
    val ebookStatusMap = MutableLiveData<MutableMap<String, GetCategoryResponse>>().apply { value = mutableMapOf() }
    val audioStatusMap = MutableLiveData<MutableMap<String, GetCategoryResponse>>().apply { value = mutableMapOf() }
    val pdfStatusMap = MutableLiveData<MutableMap<String, GetCategoryResponse>>().apply { value = mutableMapOf() }
    val videoStatusMap = MutableLiveData<MutableMap<String, GetCategoryResponse>>().apply { value = mutableMapOf() }
    val clientCategorySection = MutableLiveData<CategorySectionResponseModel>()
    val categoryList = MutableLiveData<ListCategoriesResponse>()
    val rentalCategories = MutableLiveData<ListCategoriesResponse>()
    val overviewMap = MutableLiveData<ListAllSetsResponseModel>()
    val overviewSections = MutableLiveData<ListAllSetsResponseModel>()
    val overviewSection = MutableLiveData<ListSetContentsResponse>()
    val customHomeSection = MutableLiveData<ListSetContentsResponse>()
    val categoryListEvents = MutableLiveData<MutableList<ListClientOverviewsResponse.OverviewHome>>().apply { initEmptyList() }
    val rentSections = MutableLiveData<MutableList<CustomHomeResponse.Banner2>>().apply { initEmptyList() }
    val freeSections = MutableLiveData<MutableList<CustomHomeResponse.HomeSegment>>().apply { initEmptyList() }
    val clientSections = MutableLiveData<MutableList<CustomHomeResponse.Banner2>>().apply { initEmptyList() }
    val clientSectionEvents = MutableLiveData<MutableList<CustomHomeResponse.HomeSegment>>().apply { initEmptyList() }
    val customSections = MutableLiveData<MutableList<CustomHomeResponse.Banner2>>().apply { initEmptyList() }
    val customSectionEvents = MutableLiveData<MutableList<CustomHomeResponse.HomeSegment>>().apply { initEmptyList() }
    val freeSectionEvents = MutableLiveData<MutableList<CustomHomeResponse.Banner2>>().apply { initEmptyList() }
    val isRefreshing = DisplayStyle.liveDataOf(false)
    val isLoadingOverviews = DisplayStyle.liveDataOf(false)
    val rentEvent = MutableLiveData<ResponseModel<ContentsResponse>>()
    val freeEvent = MutableLiveData<ResponseModel<ContentsPage>>()
    val overviewEvent = MutableLiveData<ResponseModel<ContentsPage>>()
    val customEvent = MutableLiveData<ResponseModel<ContentsResponse>>()
    val clientEvent = MutableLiveData<ResponseModel<ContentsResponse>>()
    val clientOverviews = MutableLiveData<ListClientOverviewsResponse>()
    val homeContents = MutableLiveData<ListClientOverviewsResponse>()

    /**
     * Private; only listClientCategorySection calls it, once per home entry, so duplicate content
     * types start duplicate fetches.
     */
    private fun loadClientCategory(contentType: String) {
        if (SessionPrefs.getBearerToken().isNullOrEmpty()) return
        if (!SessionUtils.isUserVerified()) return
        // The continuation gets the launched coroutine's own scope through invoke(this).
        viewModelScope.launch(Dispatchers.IO) {
            ListClientCategoriesContinuation(this@LibraryViewModel, contentType).invoke(this)
        }
    }

    internal fun startSection(categoryUid: String, code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs without a loading indicator (false) and with no completion callback (null).
            listPublicFreeSubCategories(this@LibraryViewModel, categoryUid, code, false, null)
        }
    }

    internal fun startRentSync(categoryUid: String, code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            listPublicFreeSubcategories(this@LibraryViewModel, categoryUid, code, false, null)
        }
    }

    internal fun startDownload(code: String, contentType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Named arguments make explicit that no loading state is shown and no callback runs
            // when the fetch ends.
            PublicSubCategoriesFetch(this@LibraryViewModel, code, contentType, showLoading = false, onDone = null).invoke()
        }
    }

    fun gotoCategoryTab() {
        viewModelScope.launch(Dispatchers.IO) {
            // Waits 300 ms off the main thread, then switches to Main, so GotoCategoryTabStart
            // always runs on the UI thread.
            delay(300)
            withContext(Dispatchers.Main) {
                this@LibraryViewModel.GotoCategoryTabStart()
            }
        }
    }

    fun listCategories() {
        if (SessionPrefs.getBearerToken().isNullOrEmpty()) return
        // The guard reads isOverviewLoading, not isCategoryLoading, so a second call is dropped
        // while that flag is true.
        if (isOverviewLoading.value == true) return
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { this@LibraryViewModel.ListCategoriesStart() }
            var responseModel = ListCategoriesResponse()
            try {
                // This call runs on IO; only the Start and Finish steps are moved to Main.
                val api = ApiClient.categoryApi().getAllCategories()
                if (api.isSuccessful()) {
                    // A successful response with a null body throws NullPointerException at !!,
                    // and the catch below turns that into the model's message.
                    responseModel = api.body()!!
                } else {
                    // The error body is parsed into the same response type, so server error fields
                    // land in the same model; with no error body the default model is kept.
                    api.errorBody()?.let { responseModel = Gson().fromJson(it.charStream(), ListCategoriesResponse::class.java) }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                // After an exception the model is the default-constructed one, with only message
                // filled in.
                responseModel.message = t.message
            } finally {
                // Runs on every path. When ApiProvider.isEmptyOrNull reports the errorCode as
                // empty, message is cleared: for example a thrown "timeout" sets message, and the
                // message is then wiped unless errorCode holds a value.
                if (ApiProvider.isEmptyOrNull(responseModel.errorCode)) responseModel.message = null
                withContext(Dispatchers.Main) {
                    this@LibraryViewModel.ListCategoriesFinish(responseModel)
                }
                // Fetch rent and free status for every listed category
                if (responseModel.status == true) {
                   // Runs only after Finish has been posted. Null categories and null categoryUids
                   // are skipped; three categories with uids start six coroutines, and each fetch
                   // still returns early if the token is empty.
                   responseModel.data?.categories?.forEach { category ->
                   category?.categoryUid?.let { categoryUid ->
                    fetchRentStatus(categoryUid, "Rent", null, false)
                   }
                   category?.categoryUid?.let { categoryUid ->
                    fetchFreeStatus(categoryUid, "Free", null, false)
                   }
                  }
                }
            }
        }
    }

    fun listClientCategorySection() {
        if (SessionPrefs.getBearerToken().isNullOrEmpty()) return
        if (isClientCategoryLoading.value == true) return
        // Needs both a token and a verified user, the same checks loadClientCategory repeats
        // before each fetch.
        if (!SessionUtils.isUserVerified()) return
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { this@LibraryViewModel.ClientCategorySectionStart() }
            var responseModel = CategorySectionResponseModel()
            try {
                val api = ApiClient.categoryApi().getPrivateHome()
                if (api.isSuccessful()) {
                    responseModel = api.body()!!
                } else {
                    api.errorBody()?.let { responseModel = Gson().fromJson(it.charStream(), CategorySectionResponseModel::class.java) }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                responseModel.message = t.message
            } finally {
                // Same rule as in listCategories: a message survives only alongside a non-empty
                // errorCode.
                if (ApiProvider.isEmptyOrNull(responseModel.errorCode)) responseModel.message = null
                withContext(Dispatchers.Main) {
                    this@LibraryViewModel.ClientCategorySectionFinish(responseModel)
                }
                if (responseModel.status == true) {
                    // A null entry or a null contentType falls back to "ebook".
                    responseModel.data?.home?.forEach { item ->
                        loadClientCategory(item?.contentType ?: "ebook")
                    }
                }
            }
        }
    }

    fun listClientOverviews() {
        if (!SessionUtils.isUserVerified()) return
        // Sets the value directly rather than posting it, so this must be called on the main
        // thread. There is no guard on the flag, so repeated calls each start a request.
        isOverviewsLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            var responseModel = ListClientOverviewsResponse()
            try {
                val api = ApiClient.storeApi().getPrivateHomeAll()
                if (api.isSuccessful()) {
                    responseModel = api.body()!!
                } else {
                    api.errorBody()?.let { responseModel = Gson().fromJson(it.charStream(), ListClientOverviewsResponse::class.java) }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                responseModel.message = t.message
            } finally {
                // There is no errorCode check here, so an exception's message always reaches
                // ClientOverviewsFinish.
                withContext(Dispatchers.Main) {
                    this@LibraryViewModel.ClientOverviewsFinish(responseModel)
                }
            }
        }
    }

    fun listCustomHome() {
        viewModelScope.launch(Dispatchers.IO) {
            // There is no loading-flag or token guard, so every call issues a new request.
            withContext(Dispatchers.Main) { this@LibraryViewModel.CustomHomeStart() }
            var responseModel = CustomHomeResponse()
            try {
                val api = ApiClient.storeApi().getHomepage(true)
                if (api.isSuccessful()) {
                    responseModel = api.body()!!
                } else {
                    api.errorBody()?.let { responseModel = Gson().fromJson(it.charStream(), CustomHomeResponse::class.java) }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                responseModel.message = t.message
            } finally {
                // The same message-clearing rule as the other list calls.
                if (ApiProvider.isEmptyOrNull(responseModel.errorCode)) responseModel.message = null
                withContext(Dispatchers.Main) {
                    this@LibraryViewModel.CustomHomeFinish(responseModel)
                }
            }
        }
    }

    fun refreshCategories() {
        if (SessionPrefs.getBearerToken().isNullOrEmpty()) return
        // The check is on isCustomHomeLoading, the same flag that loadCustomSection sets and
        // checks.
        if (isCustomHomeLoading.value == true) return
        viewModelScope.launch(Dispatchers.IO) {
            ListFreeCategoriesContinuation(this@LibraryViewModel).invoke(this)
        }
    }

    fun listFreeSection() {
        if (isFreeSectionLoading.value == true) return
        // launch without a dispatcher uses viewModelScope's default, Dispatchers.Main.immediate,
        // so this whole block, including the API call, starts on the main thread.
        viewModelScope.launch {
            withContext(Dispatchers.Main) { this@LibraryViewModel.FreeSectionStart() }
            var responseModel = CustomHomeResponse()
            try {
                val api = ApiClient.storeApi().getFreeHomepage()
                if (api.isSuccessful()) {
                    responseModel = api.body()!!
                } else {
                    api.errorBody()?.let { responseModel = Gson().fromJson(it.charStream(), CustomHomeResponse::class.java) }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                responseModel.message = t.message
            } finally {
                // No errorCode check here either; an exception message reaches FreeSectionFinish
                // unchanged.
                withContext(Dispatchers.Main) {
                    this@LibraryViewModel.FreeSectionFinish(responseModel)
                }
            }
        }
    }

    internal fun fetchFreeStatus(categoryUid: String, code: String, onComplete: (() -> Unit)?, withTabSync: Boolean) {
        // Without a token the call silently does nothing, and onComplete is not invoked.
        if (SessionPrefs.getBearerToken().isNullOrEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            // The coroutine receives withTabSync and onComplete; listCategories passes false and
            // null.
            ListFreeSubcategoriesCoroutine(this@LibraryViewModel, categoryUid, withTabSync, onComplete).invoke()
        }
    }

    fun loadContentType(contentType: String, ordering: String?) {
        // The call is ignored while isRefreshing is true. A null ordering becomes an empty string
        // before reaching HomeContentsLoader.
        if (isRefreshing.value == true) return
        viewModelScope.launch(Dispatchers.IO) {
            this@LibraryViewModel.HomeContentsLoader(contentType, ordering ?: "")
        }
    }

    fun loadClientSection(code: String?) {
        if (isCategoryLoading.value == true) return
        // The flag is set synchronously on the calling (main) thread before launching, so a second
        // call made right away is rejected by the check above.
        isCategoryLoading.value = true
        viewModelScope.launch { publicCategoriesLoader(code ?: "") }
    }

    fun loadCustomSection(code: String?) {
        if (isCustomHomeLoading.value == true) return
        // The same immediate flag set as loadClientSection, here on isCustomHomeLoading, which
        // refreshCategories also checks.
        isCustomHomeLoading.value = true
        viewModelScope.launch { publicFreeCategoriesLoader(code ?: "") }
    }

    fun loadOffers(ordering: String?) {
        if (isSectionLoading.value == true) return
        // Unlike the two loaders above, this one only reads isSectionLoading and does not set it
        // before launching.
        viewModelScope.launch { publicFreeSectionLoader(ordering ?: "") }
    }

    internal fun fetchRentStatus(categoryUid: String, code: String, onComplete: (() -> Unit)?, withTabSync: Boolean) {
        // Same guard as fetchFreeStatus: with no token, neither the task nor onComplete runs.
        if (SessionPrefs.getBearerToken().isNullOrEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            // The task receives withTabSync and onComplete and runs inside the IO coroutine
            // through run().
            SubCategoriesTask(this@LibraryViewModel, categoryUid, withTabSync, onComplete).run()
        }
    }
}
