// Stand-in for me.dm7.barcodescanner's ZXingScannerView (not served here; a camera is not
// rebuilt). Written from its callers: between startCamera and stopCamera it hands each code that
// it is given to its ResultHandler. A run or test gives it a frame as a Bitmap through scan(),
// which decodes it with ZXing core (QR codes and the other formats that MultiFormatReader reads).
package me.dm7.barcodescanner.zxing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

class ZXingScannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface ResultHandler {
        fun handleResult(rawResult: Result?)
    }

    private var resultHandler: ResultHandler? = null
    private var running = false

    init {
        setBackgroundColor(Color.BLACK)
    }

    fun setResultHandler(handler: ResultHandler?) {
        resultHandler = handler
    }

    fun startCamera() {
        // Opens no camera, unlike the library; frames arrive only through scan.
        running = true
    }

    fun stopCamera() {
        running = false
    }

    /**
     * Decodes the frame and hands the code on to the result handler while the camera runs.
     * Returns false when the frame holds no readable code or the camera is stopped.
     */
    fun scan(frame: Bitmap): Boolean {
        if (!running) return false
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        val bitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, pixels)))
        val result = try {
            MultiFormatReader().decode(bitmap)
        } catch (e: NotFoundException) {
            return false
        }
        // The handler stays set, so later scans keep handing it codes; the library's view drops it
        // until resumeCameraPreview.
        resultHandler?.handleResult(result)
        return true
    }
}
