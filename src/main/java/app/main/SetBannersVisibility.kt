/*
 * Sets the tag and cover images to one shared visibility: true hides both with GONE, which frees
 * their layout space, and false shows both.
 */
package app.main

import android.view.View
import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Shows or hides the tag and cover images.
 */
internal class SetBannersVisibility(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(shouldHide: Boolean) {
        val binding = activity.binding
        val state = if (shouldHide) View.GONE else View.VISIBLE
        binding.tagImage.visibility = state
        binding.coverImage.visibility = state
    }
}
