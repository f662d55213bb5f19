/*
 * Holds the LiveData written by the sponsor loaders: a loading flag, the sponsor list result and a
 * sponsor-types result.
 */
package app.sponsor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.SponsorDetailsModel
import app.model.SponsorListModel
import app.models.ResponseModel

class SponsorViewModel : ViewModel() {
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val sponsors: MutableLiveData<ResponseModel<SponsorListModel>> = MutableLiveData()
    val sponsorTypes: MutableLiveData<ResponseModel<SponsorDetailsModel>> = MutableLiveData()

    init {
        // Gives observers a defined false before any loader runs.
        isLoading.value = false
    }
}
