/*
 * Holds loading and license-result state for a content details screen and starts detail loads by
 * content type. Each load runs on the IO dispatcher inside viewModelScope. The database and
 * repository are built once per view model and are shared with top-level functions, such as
 * syncMemberLicenses, that take this instance.
 */
package app.library.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvatix.elibrary.android.room.AppDatabase
import app.content2.ContentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.response.AddLicenseResponse
import repository.LicenseRepository
import app.files.SessionUtils
import app.content.LicenseType

class ContentDetailsViewModel : ViewModel() {
    val isLoading=MutableLiveData<Boolean>()
    val contentState=MutableLiveData<AddLicenseResponse?>()
    val database = AppDatabase.instanceProvider.getInstance(
        SessionUtils.getAppContext(),
        viewModelScope
    )
    val repository = LicenseRepository(database.licenseDao())
    init {
        // Starting at false gives observers a defined value before any load.
        isLoading.value=false
    }
    fun loadContent(contentId:String,type:String?,licenseType: LicenseType?,resCallback:((ContentModel)->Unit)?){
        // "magazine" and "ebook" fall back to RENT when licenseType is null. Any other or null
        // type launches nothing, so the callback never runs.
        when (type) {
            "audioBook", "podcast" -> viewModelScope.launch(Dispatchers.IO) { fetchPodcastDetails(contentId) { resCallback?.invoke(it) } }
            "magazine","ebook" -> viewModelScope.launch(Dispatchers.IO) { ebookDetailsFetch(licenseType ?: LicenseType.RENT, contentId, this@ContentDetailsViewModel) { resCallback?.invoke(it) } }
            "video" -> viewModelScope.launch(Dispatchers.IO) { loadVideoDetails(contentId, this@ContentDetailsViewModel) { resCallback?.invoke(it) } }
        }

    }
}
