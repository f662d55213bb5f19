/*
 * Builds JSONArrays from strings or Jsonable items, and keeps two shared mutable fields for the
 * hidden-menu taps.
 */
package com.google.android.gms.internal.measurement

import model.publication.Jsonable
import org.json.JSONArray

/**
 * The app's publication JSON helpers and the hidden-menu tap state, under the name the shrinker
 * gave them.
 */
object s3_2 {
    /** Set while the hidden menu must not open. */
    @JvmField var s: Boolean = false

    /** Taps counted towards the hidden menu (it opens at 7). */
    @JvmField var t: Int = 0

    @JvmStatic fun d(values: List<String>): JSONArray = JSONArray(values)

    /**
     * Each item's toJsonObject() is added in list order, so an empty list gives an empty array.
     */
    @JvmStatic fun c(items: List<Jsonable>): JSONArray = JSONArray().apply { items.forEach { put(it.toJsonObject()) } }
}
