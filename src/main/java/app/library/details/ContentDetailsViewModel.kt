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
    /**
     * The database is created with this ViewModel's scope.
     */
    val database = AppDatabase.getDatabase(
        SessionUtils.getAppContext(),
        viewModelScope
    )
    val repository = LicenseRepository(database.licenseDao())
    /**
     * Starts as false rather than unset.
     */
    init {
        isLoading.value=false
    }
    fun loadContent(contentId:String,type:String?,licenseType: LicenseType?,resCallback:((ContentModel)->Unit)?){
        // Each load runs on Dispatchers.IO in viewModelScope. A null or unlisted type launches
        // nothing, and audioBook shares the podcast loader.
        when (type) {
            "audioBook", "podcast" -> viewModelScope.launch(Dispatchers.IO) { fetchPodcastDetails(contentId, this@ContentDetailsViewModel,resCallback) }
            "magazine","ebook" -> viewModelScope.launch(Dispatchers.IO) { fetchEbookDetails(contentId, this@ContentDetailsViewModel,licenseType,resCallback) }
            "video" -> viewModelScope.launch(Dispatchers.IO) { loadVideoDetails(contentId, this@ContentDetailsViewModel,resCallback) }
        }

    }
}
