/*
 * Drives the countdown on the popup's close button, keeping it disabled while it shows the
 * remaining whole seconds, then restoring the plain close label and enabling it. It reaches the
 * button only through the dialog's binding, so every update is wrapped in runCatching in case the
 * view is already gone.
 */
package app.reading3

import android.os.CountDownTimer
import android.widget.Button
import com.telvatix.elibrary.android.R

/**
 * Counts down before the startup popup's close button is enabled, updating its label every second.
 */
class PopupCountdownTimer(val popup: StartupPopupDialog) : CountDownTimer(3_700, 1_000) {

    override fun onTick(millisUntilFinished: Long) {
        runCatching {
            // Integer division truncates, so a tick at 2 700 ms shows 2, and a tick under 1 000 ms
            // gives 0 and enables the button before onFinish.
            val second = millisUntilFinished / 1000
            if (second > 0) {
                with(popup.binding!!.btnCountdownClose as Button) {
                    text = popup.getString(R.string.dialog_countdown_close, second)
                    isEnabled = false
                }
            } else {
                with(popup.binding!!.btnCountdownClose as Button) {
                    text = popup.getString(R.string.dialog_close)
                    isEnabled = true
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun onFinish() {
        runCatching {
            with(popup.binding!!.btnCountdownClose as Button) {
                text = popup.getString(R.string.dialog_close)
                isEnabled = true
            }
        }.onFailure {
            it.printStackTrace()
        }
    }
}
