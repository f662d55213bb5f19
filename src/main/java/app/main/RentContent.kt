package app.main

import androidx.lifecycle.viewModelScope
import app.content.LicenseType
import app.library.details.contentLicenseAddJob
import com.telvatix.elibrary.android.features.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Launches the rent license job for the content on the content details view model.
 */
internal class RentContent(
    private val activity: MainActivity,
    private val contentId: String,
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val vm = activity.contentDetailsVm
        // The job runs on Dispatchers.IO inside the view model's scope, so clearing the view model
        // cancels it. The callback is handed to the job.
        vm.viewModelScope.launch(Dispatchers.IO) { contentLicenseAddJob(contentId, LicenseType.RENT, vm, callback) }
    }
}
