/*
 * Renders a real QR image and feeds it to QrScanActivity's scanner view, checking that a decode
 * finishes the activity with RESULT_OK and the decoded text under the login payload key. Native
 * graphics mode and fixed screen qualifiers let the screen be captured as a screenshot before the
 * scan.
 */
package com.telvatix.elibrary.android.features.onboarding

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.telvatix.elibrary.android.Flows
import com.telvatix.elibrary.android.R
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Scanning a QR code to log in: the scanned text goes back to onboarding. */
@RunWith(RobolectricTestRunner::class)
class QrScanActivityTest {

    /**
     * Encodes the text into a 200 by 200 bit matrix, then paints each cell into an ARGB bitmap one
     * pixel at a time, giving the scanner an image rather than a string.
     */
    private fun qr(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        for (x in 0 until 200) for (y in 0 until 200) {
            // A set matrix cell is a dark module, so it becomes black and every other cell white.
            bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
        return bitmap
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aScannedCodeIsHandedBackAsTheLoginPayload() {
        val activity = Robolectric.buildActivity(QrScanActivity::class.java).setup().get()
        val scanner = activity.findViewById<ZXingScannerView>(R.id.scannerView)
        Flows.screenshot(activity, "qr-scan")

        // The bitmap is passed to scan directly in place of camera frames; the assertion expects a
        // true result for a decodable image.
        assertTrue(scanner.scan(qr("https://citylib.elibrary.example/qrcode/abc123")))

        assertTrue(activity.isFinishing)
        // The decoded text must come back unchanged under "key-payload-qr-login", the key
        // onboarding reads.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(
            "https://citylib.elibrary.example/qrcode/abc123",
            shadowOf(activity).resultIntent.getStringExtra("key-payload-qr-login")
        )
    }
}
