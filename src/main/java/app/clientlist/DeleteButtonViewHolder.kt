/*
 * Holds a client row whose delete button follows a LiveData flag while the given lifecycle owner
 * is active, and the listener is only stored here.
 */
package app.clientlist

import android.transition.TransitionManager
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.telvatix.elibrary.android.features.register.ClientListPagerFragment
import app.ui.binding.ClientItemBinding

class DeleteButtonViewHolder(
    val binding: ClientItemBinding,
    isRequestDeleteButtonLiveData: LiveData<Boolean>,
    lifecycleOwner: LifecycleOwner,
    val listener: ClientListPagerFragment.Listener
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // Only an exact true shows the button, while false or null hides it. Each change is
        // animated by starting a delayed transition on the container before the visibility
        // changes.
        isRequestDeleteButtonLiveData.observe(lifecycleOwner, { requestingPrompt->
            if (requestingPrompt == true) {
                TransitionManager.beginDelayedTransition(binding.container)
                binding.deleteButton.visibility = View.VISIBLE
            } else {
                TransitionManager.beginDelayedTransition(binding.container)
                binding.deleteButton.visibility = View.GONE
            }
        })
    }
}
