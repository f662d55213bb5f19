/*
 * String callback that ignores its argument and does nothing.
 */
package com.melnetec.ebookreader.epub

object EpubStringCallback : Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
