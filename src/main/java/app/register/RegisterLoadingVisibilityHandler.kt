package app.register

import android.view.View
import com.telvatix.elibrary.android.features.register.RegisterActivity

/** Shows/hides the progress bar while register request is in progress */
class RegisterLoadingVisibilityHandler(
    private val activity: RegisterActivity
) : (Boolean?) -> Unit {
    override fun invoke(isLoading: Boolean?) {
        // Null counts as not loading, so the bar stays GONE until true arrives.
        if (isLoading == true) activity.binding.progressBar.visibility = View.VISIBLE
        else activity.binding.progressBar.visibility = View.GONE
    }
}
