/*
 * Reads the Serializable stored under the fixed key "publication", using the type-checked Bundle
 * call that exists only from API 33.
 */
package app.media

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import java.io.Serializable

/** The API 33 form of [BundleCompat.getSerializableCompat]. */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object BundleApi33 {
    fun getSerializable(bundle: Bundle): Serializable? = bundle.getSerializable("publication", Serializable::class.java)
}
