/*
 * Supplies the fixed string "EpubActivity" on every invocation.
 */
package com.melnetec.ebookreader.epub

object EpubTagSupplier : Function0<String> {
    override fun invoke() = "EpubActivity"
}
