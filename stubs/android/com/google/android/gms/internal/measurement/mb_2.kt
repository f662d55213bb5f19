// Stand-in for a phenotype flag holder of play-services-measurement (not served here; the first
// commit names it by its shrunk name mb_2), written from its callers: the shared holder q hands out
// the current flags object. No flag service runs here, so no flag is set: each read gives null.
package com.google.android.gms.internal.measurement

class mb_2 {
    fun a(): Flags = flags

    class Flags {
        fun j(): Any? = null
        fun u(): Any? = null
        fun d(): Any? = null
        fun H(): Any? = null
    }

    companion object {
        @JvmField val q: mb_2 = mb_2()
        private val flags = Flags()
    }
}
