/*
 * Answers device-state questions from a Context: night mode, an active network connection, a
 * granted location permission and whether location is switched on. It also loads a sized, centered
 * Drawable for a callback. Each check is an independent call with no shared state.
 * isLocationEnabled returns false when its lookup throws.
 */
package app.media

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestOptions

object NetworkUtils {
    /**
     * Check if the context's configuration is in Dark Mode (Night Mode).
     */
    @JvmStatic fun isDarkMode(context: Context): Boolean =
        (context.getResources().getConfiguration().uiMode and
                Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES

    /**
     * Check for network connectivity.
     */
    @JvmStatic fun isNetworkConnected(context: Context): Boolean {
        // The safe cast yields null rather than throwing if the service is missing or of another
        // type, and that case reports no connection.
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        if (cm != null) {
            // No active network gives null, which the comparison with true turns into false.
            return cm.getActiveNetworkInfo()?.isConnected() == true
        }

        return false
    }

    @JvmStatic fun hasLocationPermission(context: Context): Boolean {
        // Either the fine or the coarse permission is enough, so this is true when at least one is
        // granted.
        return (androidx.core.content.ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
                ||
                androidx.core.content.ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
    }

    @JvmStatic fun isLocationEnabled(context: Context): Boolean {
        var isLocationEnabled = false

        try {
            // The hard cast throws if the service is absent; the catch below then leaves the
            // result false.
            val locationManager: LocationManager = (context.getSystemService(Context.LOCATION_SERVICE)
                    as LocationManager)

            // API 28+ has a single location switch; older versions check the providers.
            isLocationEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                androidx.core.location.LocationManagerCompat.isLocationEnabled(locationManager)
            } else {
                (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }

        return isLocationEnabled
    }

    /**
     * Requests the image sized to fit within width by height using CenterInside and delivers the
     * Drawable through DrawableTarget. Errors while building the request are only logged, and the
     * callback is not called when the load fails.
     */
    fun loadDrawable(context: Context, imageUrl: String?, width: Int, height: Int, callback: DrawableCallback) {
        try {
            //Set the request parameters.
            val options: RequestOptions = RequestOptions().override(width, height)

            val requestManager = Glide.with(context)
            val requestBuilder: RequestBuilder<Drawable> =
                requestManager.asDrawable()
                    .load(imageUrl)
                    .apply(options)
                    .transform(CenterInside())
            requestBuilder.into(DrawableTarget(callback))
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }
}
