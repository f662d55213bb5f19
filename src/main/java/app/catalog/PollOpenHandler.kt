package app.catalog

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.media.showToast
import app.model.CatalogPollsModel
import app.models.ResponseModel
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.catalog.CatalogContentsActivity
import com.telvatix.elibrary.android.features.catalog.CatalogPollsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PollOpenHandler(
    private val viewModel: CatalogViewModel,
    private val activity: CatalogPollsActivity
) : (ResponseModel<CatalogPollsModel.CatalogPoll>?) -> Unit {

    override fun invoke(response: ResponseModel<CatalogPollsModel.CatalogPoll>?) {
        // The null that this handler sets below comes back here and ends the round.
        if (response == null) return
        if (response?.status == true) {
            // A successful response with a null poll opens nothing but still resets the details
            // below.
            val poll = response.data
            poll?.let {
                val intent = Intent(activity, CatalogContentsActivity::class.java)
                val bundle = Bundle()
                // The poll is passed as a Parcelable under the "voting-catalog" extra.
                bundle.putParcelable("voting-catalog", it)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                // Called right after startActivity so the slide animation applies to this
                // transition.
                activity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }
        } else {
            response?.message?.let {
                activity.showToast(it)
            }
        }
        // Clear the poll contents held by the view model.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // Runs for every answer, whether successful or failed.
            viewModel.pollDetails.value = null
        }
    }
}
