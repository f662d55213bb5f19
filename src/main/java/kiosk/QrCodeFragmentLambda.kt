/*
 * Switches the kiosk activity to a QR code screen, and does nothing if that screen is already
 * current. It passes two drawable resource ids to the fragment as arguments, records the fragment
 * as current, shows it and hides both header views.
 */
package kiosk

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.kiosk2.KioskQrCodeFragment
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.kiosk.KioskActivity

class QrCodeFragmentLambda (
    private val activity: KioskActivity
): () -> Unit {

    override fun invoke() {
        if (activity.currentFragment !is KioskQrCodeFragment) {
            val qrcodeFragment = KioskQrCodeFragment()
            qrcodeFragment.arguments = Bundle()
                .also {
                    it.putInt("kiosk-qrcode-page-title", R.drawable.img_qrcode_title)
                    it.putInt("kiosk-qrcode-page-image", R.drawable.img_qrcode)
                }

            // Recorded as current, so a later invoke does nothing until another fragment replaces
            // it.
            activity.currentFragment = qrcodeFragment
            activity.showFragment(qrcodeFragment)
            activity.binding.headerView.visibility = View.GONE
            (activity.binding.headerImage as ImageView).visibility = View.GONE
        }
    }
}
