package app.media

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import android.transition.Transition
import android.transition.TransitionListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.device.EmulatorDetector
import com.google.android.gms.location.LocationRequest
import com.telvatix.elibrary.android.R
import java.util.concurrent.TimeUnit

/**
 * An unknown-host message becomes the offline warning; a null or empty message falls back to
 * stringId, or "-" when stringId is 0.
 */
fun AppCompatActivity.showToast(msg: String? = "", stringId: Int = 0, duration: Int = Toast.LENGTH_SHORT): Toast {
  val text = when {
    msg?.startsWith(getString(R.string.txt_prefix_unknown_host)) ?: false ->
      getString(R.string.txt_warnings_offline)
    msg.isNullOrEmpty() -> if(stringId != 0) getString(stringId) else "-"
    else -> msg
  }
  val toast = Toast.makeText(this, text, duration)
  toast.show()
  return toast
}

/**
 * Shows a non-cancelable warning dialog when the app is running on an emulator.
 * The close button hands over to [onClose].
 */
fun AppCompatActivity.showEmulatorWarning(onClose: () -> Unit) {
  // No dialog is shown when no emulator is detected, so onClose is then never reached from here.
  if (EmulatorDetector.isEmulator) {
    AlertDialog.Builder(this).setTitle(R.string.txt_error_running_emulators_title)
      .setMessage(R.string.txt_error_running_emulators_msg)
      .setCancelable(false)
      .setPositiveButton(R.string.dialog_close, EmulatorWarningListener(this, onClose))
      .create()
      .show()
  }
}

/**
 * Switches the status bar back to light icons after applying the light status bar.
 */
fun AppCompatActivity.hideSystemBars() {
  // Sets the light bit first so that the xor below always clears it on API 23 to 29.
  setLightStatusBar()
  // OS version API 30 and greater.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    val insetsController = window.insetsController
    insetsController?.let {
      // A value of 0 with the light mask clears only that bit and leaves other appearance flags as
      // they are.
      it.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
    }
  }
  // OS version API 23 to 29.
  else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    var flags: Int = window!!.decorView.systemUiVisibility
    // Because setLightStatusBar has just set this bit, the xor always clears it.
    flags = flags xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    window!!.decorView.systemUiVisibility = flags
  }
}

fun AppCompatActivity.enableEdgeToEdge() {
  try {
    // A destroyed activity is skipped; any error below is logged instead of thrown.
    if (isDestroyed) {
      return
    }
    // Call this after setContentView, since the controller is built on the layout's root view.
    val contentView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    // Draw edge to edge.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    val windowInsetsController = WindowInsetsControllerCompat(window, contentView)
    // Hide the status bar.
    windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
    // Set the behavior of the hidden system bars.
    windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
  } catch (error: Throwable) {
    error.printStackTrace()
  }
}

// Starts the given activity with the current extras and finishes this one.
fun AppCompatActivity.relaunchActivity(activityClass: Class<out AppCompatActivity>?) {
  try {
    // Read before the local intent below shadows the activity's intent.
    val args = intent?.extras
    val intent = Intent(this, activityClass)
    if (args != null) {
      intent.putExtras(args)
    }
    startActivity(intent)
    // Finishes only after startActivity returns; if starting throws, this activity stays open.
    finish()
  } catch (e: Throwable) {
    e.printStackTrace()
  }
}

fun AppCompatActivity.hasPlayServices(): Boolean {
  // Only a result code of 0 counts as available.
  val resultCode = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
  return resultCode == 0
}

@SuppressLint("MissingPermission")
fun AppCompatActivity.requestGpsUpdates(listener: LocationListener) {
  // Acquire a reference to the system Location Manager.
  val locationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
  // Without a location service or permission this returns quietly and the listener gets no
  // updates.
  if (locationManager == null) {
    return
  }
  // Check if location permission has been denied.
  if (!NetworkUtils.hasLocationPermission(this)) {
    return
  }
  // Check if "Location" (gps) is enabled.
  if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
    // A time of 0 lets updates arrive as often as the provider reports, limited only by the
    // distance.
    val refreshTime: Long = 0
    // Updates are at least this many meters apart.
    val distance = 90f
    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, refreshTime, distance, listener)
  }
}

// Hides the soft keyboard for the given view, or for the focused view when none is given.
fun AppCompatActivity.hideKeyboard(view: View?) {
  // With no view given and no focused view, nothing happens.
  try {
    if (view != null) {
      val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
      imm?.hideSoftInputFromWindow(view.windowToken, 0)
      view.clearFocus()
    } else if (currentFocus != null) {
      val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
      imm?.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
      currentFocus?.clearFocus()
    }
  } catch (error: Throwable) {
    error.printStackTrace()
  }
}

@SuppressLint("MissingPermission")
fun AppCompatActivity.requestHighAccuracyLocation(client: com.google.android.gms.location.FusedLocationProviderClient, locationCallback: com.google.android.gms.location.LocationCallback) {
  // Up to 5 updates, normally every 5 s but never faster than every 1 s, and only after moving at
  // least 10 m.
  val locationRequest = LocationRequest().apply {
    setSmallestDisplacement(10f)
    // Set the fastest update interval to 1 second.
    setFastestInterval(TimeUnit.SECONDS.toMillis(1))
    setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    setNumUpdates(5)
    val interval = TimeUnit.SECONDS.toMillis(5)
    setInterval(interval)
  }
  // Registers the callback with the location client on the current looper.
  Looper.myLooper()?.also {
    client.requestLocationUpdates(locationRequest, locationCallback, it)
  }
}

/**
 * User prompt to accept or decline a permission request.
 */
fun AppCompatActivity.requestPermissions(permissions: List<String>, requestCode: Int) {
  // The result arrives in onRequestPermissionsResult with this requestCode.
  ActivityCompat.requestPermissions(this, permissions.toTypedArray(), requestCode)
}

/**
 * Set the action bar to a solid color.
 */
fun AppCompatActivity.setActionBarColor(color: Int) {
  // Does nothing when the activity has no support action bar.
  supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
}

/**
 * Execute after the shared element animation has completed.
 */
fun AppCompatActivity.addSharedElementEndListener(onEnd: () -> Unit) {
  try {
    // API 26+.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // onEnd runs only when the transition ends; a cancelled transition never calls it.
      window.sharedElementEnterTransition.addListener(object : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
          super.onTransitionEnd(transition)
          onEnd()
        }
      })
    } else {
      // Below API 26 a null transition adds no listener, so onEnd never runs.
      window.sharedElementEnterTransition?.addListener(object : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition) {
        }

        override fun onTransitionEnd(transition: Transition) {
          onEnd()
        }

        override fun onTransitionCancel(transition: Transition) {
        }

        override fun onTransitionPause(transition: Transition) {
        }

        override fun onTransitionResume(transition: Transition) {
        }
      })
    }
  } catch (error: Throwable) {
    error.printStackTrace()
  }
}

/**
 * Switches the status bar to dark icons for a light background.
 * Note: This does not work on devices below Android Marshmallow.
 */
fun AppCompatActivity.setLightStatusBar() {
  // OS version API 30 and greater.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    val insetsController = window.insetsController
    insetsController?.let {
      // Passing the light flag as both value and mask sets only that bit.
      it.setSystemBarsAppearance(
        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
      )
    }
  }
  // OS version API 23 to 29.
  else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    var flags: Int = window!!.decorView.systemUiVisibility
    // The or sets the light bit without touching other visibility flags.
    flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    window!!.decorView.systemUiVisibility = flags
  }
}

// Update the color of the top status bar; system bar backgrounds are not drawn
// when both the status and navigation bars are black.
fun AppCompatActivity.setStatusBarColor2(color: Int) {
  if (color == Color.BLACK && window.navigationBarColor == Color.BLACK) {
    window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
  } else {
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
  }
  window.statusBarColor = color
}

/**
 * Returns whether a rationale should be shown before requesting the permission.
 */
fun AppCompatActivity.hasPermission(permission: String): Boolean {
  // Returns false both before the first request and after the user has denied the permission
  // permanently.
  return ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
}

/**
 * Shows the soft keyboard for the given field.
 */
fun AppCompatActivity.showKeyboard(text: EditText?) {
  try {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may decline
    // it.
    imm?.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
  } catch (error: Throwable) {
    error.printStackTrace()
  }
}
