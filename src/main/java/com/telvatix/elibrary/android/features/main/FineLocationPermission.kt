/*
 * Supplies Manifest.permission.ACCESS_FINE_LOCATION through a no-argument function.
 */
package com.telvatix.elibrary.android.features.main

import android.Manifest

object FineLocationPermission : Function0<String> {
    override fun invoke(): String {
        return Manifest.permission.ACCESS_FINE_LOCATION
    }
}
