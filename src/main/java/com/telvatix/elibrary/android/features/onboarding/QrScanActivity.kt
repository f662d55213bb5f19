/*
 * Shows a full-screen QR scanner and returns the first decoded text to the calling activity.
 * onCreate builds the binding by hand and keeps the scanner view. onResume registers this activity
 * as result handler and starts the camera, and onPause stops it. handleResult puts the text in the
 * result intent, sets RESULT_OK and finishes.
 */
package com.telvatix.elibrary.android.features.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import com.google.zxing.Result
import com.telvatix.elibrary.android.R
import me.dm7.barcodescanner.zxing.ZXingScannerView
import viewbinding.ActivityQrScanBinding

class QrScanActivity : AppCompatActivity(), ZXingScannerView.ResultHandler {

    private lateinit var binding: ActivityQrScanBinding
    private var scannerView: ZXingScannerView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()

        // Inflated with no parent, then each required child is looked up by id; a missing one
        // throws with its resource name.
        val rootView = layoutInflater.inflate(R.layout.activity_qr_scan, null, false)
        val frameModal = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.frameModal) ?: throw  NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.frameModal))
        val loading = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.loading) ?: throw  NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.loading))
        val scannerView = ViewBindings.findChildViewById<ZXingScannerView>(rootView, R.id.scannerView) ?: throw  NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.scannerView))

        this.binding = ActivityQrScanBinding(rootView as FrameLayout, frameModal, loading, scannerView)

        setContentView(rootView)
        // Stored in the nullable field that the lifecycle methods use for camera control.
        this@QrScanActivity.scannerView = binding.scannerView
    }

    override fun onPause() {
        super.onPause()
        this@QrScanActivity.scannerView?.stopCamera()
    }

    /**
     * The handler is set again before every startCamera, so each resume delivers scans to this
     * activity; stopping in onPause releases the camera while the screen is hidden.
     */
    override fun onResume() {
        super.onResume()
        this@QrScanActivity.scannerView?.setResultHandler(this)
        this@QrScanActivity.scannerView?.startCamera()
    }

    /**
     * A null result or null text does nothing, and the activity stays open.
     */
    override fun handleResult(rawResult: Result?) {
        val payload = rawResult?.text

        if (payload != null) {

            binding.frameModal.visibility = View.VISIBLE
            binding.loading.visibility = View.VISIBLE

            // The scanned text goes back under the "key-payload-qr-login" extra with RESULT_OK;
            // setResult has to come before finish for the caller to receive it.
            Intent().apply {
                putExtra("key-payload-qr-login", payload)
                setResult(Activity.RESULT_OK, this)
            }

            // The modal and spinner are hidden again in the same call, before finish.
            binding.frameModal.visibility = View.GONE
            binding.loading.visibility = View.GONE
            finish()
        }


    }
}
