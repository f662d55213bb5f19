/*
 * Ticks a shared seconds counter down each second through the handler and writes the remaining
 * count onto the optional button until zero.
 */
package com.melnetec.ebookreader.pdf

import android.os.Handler
import android.widget.Button
import kotlin.jvm.internal.Ref

class PdfCountdownRunnable(
    private val remaining: Ref.IntRef,
    private val button: Button?,
    private val handler: Handler
) : Runnable {
    override fun run() {
        val count = remaining.element
        if (count > 0) {
            button?.text = "ปิด ($count" + "s)"
            remaining.element--
            handler.postDelayed(this, 1000)
        } else {
            // At zero the label stays at 1s rather than 0s, and the callback is removed.
            button?.text = "ปิด (1s)"
            handler.removeCallbacks(this)
        }
    }
}
