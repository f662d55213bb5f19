/*
 * Shows the form's progress indicator only for true; false and null both set it to GONE, which
 * also takes it out of the layout.
 */
package app.register

import app.ui.binding.FormBinding
import com.telvatix.elibrary.android.features.register.AddProfileActivity

class LoadingVisibilityLambda(val activity: AddProfileActivity) : (Boolean?) -> kotlin.Unit {
    override fun invoke(showLoading: Boolean?) {
        val binding: FormBinding
        if (showLoading == true) {
            binding = activity.binding
            binding.progress.visibility = android.view.View.VISIBLE
        } else {
            binding = activity.binding
            binding.progress.visibility = android.view.View.GONE
        }
    }
}
