/*
 * Loads an image URL as a bitmap with Glide and shows it as the header background of a
 * StatisticsDialog. load() builds the request from the fragment's context and hands it to a
 * BitmapLoadTarget. When the bitmap arrives, the target launches a coroutine in the fragment's
 * view lifecycle scope, wraps the bitmap in a drawable and sets it on the header. load() needs the
 * fragment attached, because requireContext throws otherwise.
 */
package app.statistics

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadBitmapCoroutine(
    private val fragment: StatisticsDialog,
    private val imageUrl: String?
) {
    fun load() {
        val context = fragment.requireContext()
        // A null imageUrl goes to Glide as is, which treats it as a failed load, so no background
        // is set.
        val requestBuilder = Glide
            .with(context)
            .asBitmap()
            .load(imageUrl)
        val target = BitmapLoadTarget(fragment)
        requestBuilder.into(target)
    }

    class BitmapLoadTarget(
        private val fragment: StatisticsDialog
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val bitmap = resource as Bitmap
            // The background is set on the main thread, and only while the fragment is still added.
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                if (fragment.isAdded) {
                    val drawable = BitmapDrawable(fragment.resources, bitmap)
                    fragment.binding!!.header.imgBackground.background = drawable
                }
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {

        }

    }

}
