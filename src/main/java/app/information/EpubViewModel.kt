/*
 * Holds LiveData values for the reader's information screen. The class has no methods, so other
 * code writes and observes these values directly.
 */
package app.information

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.response.OtpUpdateEmailResponseModel
import api.response.UpdateMemberInformationResponseModel
import app.model.MemberDataModel
import app.models.ResponseModel
import app.models.StatusResponse

class EpubViewModel : ViewModel() {

    /**
     * loading starts as false, so observers get a defined value before anything sets it.
     */
    val loading = MutableLiveData<Boolean>().apply { value = false }
    val errors = MutableLiveData<UpdateMemberInformationResponseModel>()

    val state = MutableLiveData<OtpUpdateEmailResponseModel>()

    val footnotes = MutableLiveData<ResponseModel<MemberDataModel>>()

    val pageSettings = MutableLiveData<Pair<String, StatusResponse>>()
}
