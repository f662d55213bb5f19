/*
 * On a successful response carrying ClientContentsResponseModel data, opens NorroVanActivity with
 * an all-ebook title and the data as extras, then applies a slide transition. A failed response
 * hands its message to v4_2.o. A null response does nothing.
 */
package home.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import api.response.ClientContentsResponseModel
import app.models.ResponseModel
import app.overview.OverviewFragment
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.client.book.NorroVanActivity

class OpenNorroVanHandler(
    private val fragment: OverviewFragment
) : (ResponseModel<*>?) -> Unit {
    override fun invoke(it: ResponseModel<*>?) {
        it?.run {
            if (status == true) {
                // Data of any other type throws ClassCastException.
                val data = this.data as ClientContentsResponseModel?
                val pageTitle = fragment.requireContext().getString(R.string.ContentType_AllEbook)
                // Null data ends silently with no screen opened.
                data?.run {
                    (fragment.requireActivity() as? AppCompatActivity)?.run {
                        val intent = Intent(this, NorroVanActivity::class.java).apply {
                            val bundle = Bundle().apply {
                                // Renaming these keys changes what the launched activity receives.
                                putString("page-title", pageTitle)
                                putParcelable("video-preset", data)
                            }
                            this.putExtras(bundle)
                        }
                        startActivity(intent)
                        // Called right after startActivity, so the enter_right/exit_left pair
                        // animates this launch.
                        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                    }
                }
            } else {
                message?.let { v4_2.o(fragment, it) }
            }
        }
    }
}
