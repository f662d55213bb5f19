/*
 * Takes a bitmap that Glide has loaded and writes it as a PNG into the cache folder under the
 * given name. An existing file with that name is overwritten.
 */
package app.files

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.FileOutputStream

class BitmapCacheTarget(private val fileName: String) : CustomTarget<Bitmap>() {
    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        // If no cache file can be resolved, the bitmap is dropped. PNG is lossless, so the quality
        // value of 80 has no effect.
        FileUtils.getCacheFile(fileName)?.let { file ->
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos)
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
