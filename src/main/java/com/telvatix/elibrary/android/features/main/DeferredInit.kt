/*
 * Wraps MainActivity.loadLocationAndContent as a no-argument function that can be invoked later.
 */
package com.telvatix.elibrary.android.features.main

class DeferredInit(val activity: MainActivity): Function0<Unit> {
    override fun invoke() {
        activity.loadLocationAndContent()
    }
}
